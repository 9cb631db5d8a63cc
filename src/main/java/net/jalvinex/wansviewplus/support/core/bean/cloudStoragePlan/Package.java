package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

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
}
