package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * When the device sleeps by itself.
 */
public class AutoHibernateBean implements Serializable {
    public String enable;
    public List<Policy> timePolicies;

    /** A copy that shares nothing with this bean (through serialization). */
    public Object deepClone() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(this);
            }
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
                return in.readObject();
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** With no schedule yet, sets the three slots a device starts with, as CloudStorBean.initPolicies does. */
    public void initPolicies() {
        if (timePolicies == null) {
            CloudStorBean slots = new CloudStorBean();
            slots.initPolicies();
            timePolicies = slots.policies;
        }
    }
}
