package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Humidity alarm: on/off and the thresholds.
 */
public class HumidityConfig implements Serializable {
    public int alarmSwitch;
    public int lowThreshold;
    public int highThreshold;

    /** A copy to edit; the screen compares it with the camera's config to see whether to save. */
    public HumidityConfig copy() {
        HumidityConfig config = new HumidityConfig();
        config.alarmSwitch = alarmSwitch;
        config.lowThreshold = lowThreshold;
        config.highThreshold = highThreshold;
        return config;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HumidityConfig)) return false;
        HumidityConfig that = (HumidityConfig) o;
        return alarmSwitch == that.alarmSwitch && lowThreshold == that.lowThreshold && highThreshold == that.highThreshold;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(alarmSwitch, lowThreshold, highThreshold);
    }
}
