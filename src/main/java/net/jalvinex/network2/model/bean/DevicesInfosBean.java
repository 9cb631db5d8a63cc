package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The fetch-infos reply: the state and settings of each device asked for.
 */
public class DevicesInfosBean implements Serializable {
    public List<DeviceInfoBean> infos;
    public static class DeviceInfoBean implements Serializable {
        public String did;
        public DeviceConfigBean info;
    }
}
