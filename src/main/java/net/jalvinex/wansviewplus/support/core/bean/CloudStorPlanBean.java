package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The cloud plan the device runs on.
 */
public class CloudStorPlanBean implements Serializable {
    public String orderId;
    public String sku;
    public String level;
    public String validTsStart;
    public String validTsEnd;
}
