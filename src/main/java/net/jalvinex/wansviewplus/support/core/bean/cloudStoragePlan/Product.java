package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * What an order buys: months, unit, buy mode and price.
 */
public class Product implements Serializable {
    public String serviceMonths;
    public String unit;
    public String buyMode;
    public Price price;
}
