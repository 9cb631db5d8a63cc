package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The device screen: on/off.
 */
public class ScreenConfig implements Serializable {
    public String enable;
    public ScreenConfig(String enable) {
        this.enable = enable;
    }
    
    public ScreenConfig(boolean enable) {
        this.enable = enable ? "1" : "0";
    }

    /** Seconds of inactivity before the device's screen turns off. */
    public int offInterval;

    public ScreenConfig(int offInterval) {
        this.offInterval = offInterval;
    }
}
