package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * One way to buy a plan: its term, buy modes, price and the plan it sells.
 */
public class Package implements Serializable {
    public String sku;
    public String name;
    public String unit;
    public List<String> buyModes;
    public String serviceMonths;
    public Price price;
    public Plan plan;

    public static class Plan implements Serializable {
        public String name;
        public String description;
        public List<RefBean> refs;
    }

    /** A copy through a serialization round trip, or null when the copy fails. */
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
