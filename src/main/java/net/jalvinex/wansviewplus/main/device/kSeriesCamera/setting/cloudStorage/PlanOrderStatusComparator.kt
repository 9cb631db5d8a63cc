/*
 * Orders cloud storage orders by status string using compareValues, so null statuses and null
 * orders sort first. onPlanRefresh uses it to pick the preferred order.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage

import java.util.Comparator

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

class PlanOrderStatusComparator() :Comparator<CloudStorageOrderBean.CloudStorageOrder?>{
    override fun compare(
        order1: CloudStorageOrderBean.CloudStorageOrder?,
        order2: CloudStorageOrderBean.CloudStorageOrder?
    ): Int {
        return compareValues(order1?.status, order2?.status)
    }

}
