package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A device found on the LAN or by the gateway: its id, model, vendor, address and pairing state.
 */
public class DeviceSearchBean implements Serializable {
    public String deviceID;
    public byte[] deviceIDBytes;
    public String deviceModel;
    public String vendorCode;
    public String szIpAddr;
    public String szProductName;
    public int pairStatus;
    public boolean isSelected;

    public String getDeviceID() {
        return deviceID;
    }

    /** The gateway a child camera found by a search answers through. */
    public String masterId;
}
