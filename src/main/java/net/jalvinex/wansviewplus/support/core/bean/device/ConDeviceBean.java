package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;

/**
 * One device of the account's list: its name, type and how it is held (0 own, 1 shared).
 */
public class ConDeviceBean implements Serializable {
    public String deviceId;
    public String aliasName;
    public String conTs;
    public String deviceType;
    public String conStatus;
    public String conType;
    public String masterUid;
    public boolean isShare() {
        return "1".equals(conType);
    }
    /** What the owner allows on a shared device (conType 1). */
    public net.jalvinex.network2.model.bean.SharePermission sharePermission;
}
