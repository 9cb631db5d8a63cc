package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Temperature alarm: on/off, unit and thresholds.
 */
public class TemperatureConfig implements Serializable {
    public int alarmSwitch;
    public boolean unit;
    public String lowThreshold;
    public String highThreshold;
}
