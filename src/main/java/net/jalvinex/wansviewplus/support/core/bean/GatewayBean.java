package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A Wi-Fi network a gateway sees.
 */
public class GatewayBean implements Serializable {
    public String ssid;
    public int signal;
    public int open;
}
