package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The LAN probe reply of a device reached directly.
 */
public class LanProbeBean implements Serializable {
    public String deviceId;
    public String localIp;
}
