package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Temperature alarm: on/off, unit and thresholds.
 */
public class TemperatureConfig implements Serializable {
    public int alarmSwitch;
    /** "C" or "F": the unit of the thresholds. */
    public String unit;
    public int lowThreshold;
    public int highThreshold;

    /** A copy to edit; the screen compares it with the camera's config to see whether to save. */
    public TemperatureConfig copy() {
        TemperatureConfig config = new TemperatureConfig();
        config.alarmSwitch = alarmSwitch;
        config.unit = unit;
        config.lowThreshold = lowThreshold;
        config.highThreshold = highThreshold;
        return config;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TemperatureConfig)) return false;
        TemperatureConfig that = (TemperatureConfig) o;
        return alarmSwitch == that.alarmSwitch && java.util.Objects.equals(unit, that.unit)
                && lowThreshold == that.lowThreshold && highThreshold == that.highThreshold;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(alarmSwitch, unit, lowThreshold, highThreshold);
    }
}
