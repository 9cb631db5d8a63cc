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
    /** What the card does when full: "1" overwrites the oldest files, "2" stops recording. */
    public String writeMode;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public List<Policy> getPolicies() {
        return policies;
    }

    public String getWriteMode() {
        return writeMode;
    }

    public void setWriteMode(String writeMode) {
        this.writeMode = writeMode;
    }

    /** A copy through a serialization round trip, with its own policies; null if that fails. */
    public Object deepClone() {
        try {
            java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream oo = new java.io.ObjectOutputStream(bo);
            oo.writeObject(this);
            java.io.ObjectInputStream oi = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bo.toByteArray()));
            return oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
