package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A store or device reply that reports a change: value "true" when it was made.
 */
public class UpdateBean implements Serializable {
    public String value;
    public String orderId;
    public String status;
}
