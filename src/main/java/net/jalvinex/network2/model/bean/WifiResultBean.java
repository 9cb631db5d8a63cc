package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Whether the device joined the Wi-Fi network.
 */
public class WifiResultBean implements Serializable {
    public String ssid;
    public int result;
}
