package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A Wi-Fi network a device sees.
 */
public class WifiBean implements Serializable {
    public String ssid;
    public int signal;
    public int open;
}
