package net.jalvinex.network2.model.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Tamper alarm on (1) or off (0).
 */
public class TamperGuardConfig implements Serializable {
    public int enable;

    public TamperGuardConfig(int enable) {
        this.enable = enable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TamperGuardConfig && ((TamperGuardConfig) o).enable == enable;
    }

    @Override
    public int hashCode() {
        return enable;
    }

    /** A copy through a serialization round trip, so edits to it never reach this instance. */
    public Object deepClone() {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(this);
            ObjectInputStream oi = new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray()));
            return oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
