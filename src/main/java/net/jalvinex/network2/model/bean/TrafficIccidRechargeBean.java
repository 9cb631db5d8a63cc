package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A SIM card top-up ordered through the store.
 */
public class TrafficIccidRechargeBean implements Serializable {
    public String url;
    public String orderId;
}
