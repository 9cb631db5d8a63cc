package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * An order and the PayPal approval page that pays it.
 */
public class RequestBuyBean implements Serializable {
    public String orderId;
    public String approveUrl;
    public String payMode;
    public Url paypal;

    /** The PayPal page that approves the order. */
    public static class Url implements Serializable {
        public String orderId;
        public String subscribeUrl;
    }
}
