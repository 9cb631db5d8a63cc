/*
 * Orders cloud storage plans by their level strings in natural String order, so "10" sorts before
 * "2". A null level throws NullPointerException.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import java.util.Comparator;

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;

class PlanComparator implements Comparator<CloudStoragePlanBean.CloudStoragePlan> {
    @Override
    public int compare(CloudStoragePlanBean.CloudStoragePlan plan, CloudStoragePlanBean.CloudStoragePlan otherPlan) {
        return plan.level.compareTo(otherPlan.level);
    }
}
