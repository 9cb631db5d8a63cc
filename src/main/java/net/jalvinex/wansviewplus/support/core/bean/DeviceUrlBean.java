package net.jalvinex.wansviewplus.support.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The dev-config reply: the cloud hosts of each device.
 */
public class DeviceUrlBean implements Serializable {
    public List<UrlInfo> devices;
    /** The app gateway URL dev-config names for the device, or null. */
    public String getGatewayUrl(String deviceId) {
        if (devices == null) return null;
        for (UrlInfo info : devices) {
            if (deviceId != null && deviceId.equals(info.deviceId)) return info.gatewayUrl;
        }
        return null;
    }
    public static class UrlInfo implements Serializable {
        public String deviceId;
        @SerializedName(value = "appGatewayUrl", alternate = {"gatewayUrl"})
        public String gatewayUrl;
        public String devGatewayUrl;
        @SerializedName(value = "appEmcUrl", alternate = {"emcUrl"})
        public String emcUrl;
        public String devEmcUrl;
        @SerializedName(value = "appCloudStorUrl", alternate = {"cloudStorUrl"})
        public String cloudStorUrl;
        public String devCloudStorUrl;
        public String appKeepAliveUrl;
        public String devKeepAliveUrl;
        public String stunServers;
        public String tunnelUrl;
        public Map<String, String> subDevConfigs;
    }
}
