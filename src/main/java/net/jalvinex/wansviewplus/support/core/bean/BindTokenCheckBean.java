package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * What check-bind knows of a bind token: the dev-config host the device registered under.
 */
public class BindTokenCheckBean implements Serializable {
    public String devConfigUrl;
    public String deviceId;
    public int status;
}
