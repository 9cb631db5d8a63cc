package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * One way to buy a plan: its product and price.
 */
public class Package implements Serializable {
    public String sku;
    public String name;
    public String unit;
    public String buyMode;
    public String serviceMonths;
    public Price price;
}
