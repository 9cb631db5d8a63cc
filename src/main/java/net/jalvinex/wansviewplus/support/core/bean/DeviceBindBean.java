package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The result of binding a device over the cable: 0 on success, else the error.
 */
public class DeviceBindBean implements Serializable {
    public int nErrorCode;
    public String deviceId;
}
