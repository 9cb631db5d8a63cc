package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * The PayPal side of an order.
 */
public class Paypal implements Serializable {
    public String agreementState;
    public long nextBillingTs;
}
