package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;
import java.util.List;

/**
 * The model data of one device of the account's list.
 */
public class DeviceGeneralsBean implements Serializable {
    public String deviceId;
    public String deviceMode;
    public String deviceType;
    public String vendorCode;
    public String accessPriKey;
    public String accessPubKey;
    public String master;
    public List<String> slaves;
    public long activeTime;
}
