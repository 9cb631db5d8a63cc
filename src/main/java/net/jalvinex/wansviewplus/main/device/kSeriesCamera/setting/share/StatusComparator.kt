/*
 * Orders cloud storage orders by their status field in natural ascending order, with a null status
 * first, so ShareListFragment picks the lowest-status order for a device.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import java.util.Comparator

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

class StatusComparator: Comparator<CloudStorageOrderBean.CloudStorageOrder> {
    override fun compare(o1: CloudStorageOrderBean.CloudStorageOrder, o2: CloudStorageOrderBean.CloudStorageOrder): Int {
        return compareValues(o1.status,o2.status)
    }
}
