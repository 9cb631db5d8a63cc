package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The "base" section of a device's info: identity, firmware, link and battery state.
 */
public class DeviceBaseInfoBean implements Serializable {
    public int whiteBalance;
    public int freqValue;
    public String nightMode;
    public String orientationValue;
    public long onlineModified;
    public String onlineStatus;
    public long tunnelSyncTime;
    public String deviceId;
    public String deviceMode;
    public String endpoint;
    public String fwVersion;
    public String newFwVersion;
    public String remoteAddr;
    public String vendorCode;
    public String snapshotUrl;
    public long snapshotTs;
    public String accessKey;
    public String prodName;
    public int batteryCapacity;
    public String batteryCapacityTs;
    public String chargeStatus;
    public String tzManualAdjust;
    public String chargeStatusTs;
    public int wifiSignal;
    public String wifiSignalTs;
    public String channelId;
    public String connReadyTime;
    public String continent;
    public String country;
    public String lastPingTime;
    public String masterUid;
    public String lightMode;
    public String aclid;
    public String vocalExpel;
    /** 1 when the two lenses are shown swapped. */
    public int swap;
    /** The picture of the second lens. */
    public String snapshotUrl2;
    /** "0" once the SIM's low-data limit no longer holds the camera back. */
    public String simsLowDataUsage;
}
