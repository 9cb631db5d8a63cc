package net.jalvinex.wansviewplus.common.event;

import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;

/**
 * The plan a store page is opened for; posted sticky before the page opens, so the page's
 * getPlanInfo command finds it.
 */
public class PlanInfoEvent {
    public final CloudStorageOrderInfo orderInfo;

    public PlanInfoEvent(CloudStorageOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
