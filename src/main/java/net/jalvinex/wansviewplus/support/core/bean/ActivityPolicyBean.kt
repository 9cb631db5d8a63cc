/*
 * Holds the list of cloud-storage order activity policies as one value.
 */
package net.jalvinex.wansviewplus.support.core.bean

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean

data class ActivityPolicyBean(val activityPolicy :List<CloudStorageOrderBean.ActivityPolicy> )
