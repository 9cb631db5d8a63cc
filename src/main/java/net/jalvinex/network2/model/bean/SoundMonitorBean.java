package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Sound detection: on/off, sensitivity and schedule.
 */
public class SoundMonitorBean implements Serializable {
    public int enable;
    public String susceptiveness;
    public List<Policy> policies;
}
