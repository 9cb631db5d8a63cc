package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;
import java.util.List;

/**
 * The account's device list.
 */
public class DeviceListBean implements Serializable {
    public List<ConDeviceBean> cons;
    public List<DeviceGeneralsBean> generals;
    /** The account's device groups. */
    public List<net.jalvinex.wansviewplus.main.device.group.GroupInfoData> groups;
}
