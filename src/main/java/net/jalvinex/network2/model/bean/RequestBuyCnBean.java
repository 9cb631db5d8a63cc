package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * An order of the China store and the payment it opens.
 */
public class RequestBuyCnBean implements Serializable {
    public String orderId;
    public String payUrl;
    public String payInfo;
}
