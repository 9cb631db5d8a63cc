package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * SD-card recording: on/off, mode and schedule.
 */
public class LocalStorBean implements Serializable {
    public String enable;
    public String recordMode;
    public String quality;
    public List<Policy> policies;
    /** The part of the settings the device takes back. */
    public LocalStorBean getLocalStorBean() {
        return this;
    }
}
