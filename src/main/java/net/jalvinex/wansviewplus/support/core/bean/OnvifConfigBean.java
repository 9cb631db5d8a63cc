package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * ONVIF: on/off, port and whether a login is required.
 */
public class OnvifConfigBean implements Serializable {
    public int enable;
    public String port;
    public int verify;
}
