package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A SIM card top-up: the page that takes the payment.
 */
public class IccidRechargeBean implements Serializable {
    public String url;
    public String orderId;
}
