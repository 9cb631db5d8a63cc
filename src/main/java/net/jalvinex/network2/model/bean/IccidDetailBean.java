package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A SIM card of the device: its state and the management page of its supplier.
 */
public class IccidDetailBean implements Serializable {
    public String iccid;
    public String onlineStatus;
    public String webMgtUrl;
    public String webMgtUrlVerify;
    public String flowStatus;
}
