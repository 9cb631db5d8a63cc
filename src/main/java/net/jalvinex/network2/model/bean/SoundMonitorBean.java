package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.Objects;
import java.io.ObjectOutputStream;
import java.io.ObjectInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Sound detection: on/off, sensitivity and schedule.
 */
public class SoundMonitorBean implements Serializable {
    public int enable;
    public String susceptiveness;
    public List<Policy> policies;

    /** A copy through a serialization round trip, with its own policies; null if that fails. */
    public Object deepClone() {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            new ObjectOutputStream(bo).writeObject(this);
            return new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray())).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SoundMonitorBean)) return false;
        SoundMonitorBean that = (SoundMonitorBean) o;
        return enable == that.enable && Objects.equals(susceptiveness, that.susceptiveness) && Objects.equals(policies, that.policies);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, susceptiveness, policies);
    }
}
