package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage

import java.util.Comparator

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

/**
 * Sorts orders by status through compareValues. A null order compares as a null status.
 */
class OrderStatusComparator:Comparator<CloudStorageOrderBean.CloudStorageOrder?> {
    override fun compare(
        order1: CloudStorageOrderBean.CloudStorageOrder?,
        order2: CloudStorageOrderBean.CloudStorageOrder?
    ): Int {
        return compareValues(order1?.status, order2?.status)
    }

}
