package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Humidity alarm: on/off and the thresholds.
 */
public class HumidityConfig implements Serializable {
    public int alarmSwitch;
    public String lowThreshold;
    public String highThreshold;
}
