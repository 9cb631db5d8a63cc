package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * A price: current and original amount and currency.
 */
public class Price implements Serializable {
    public String curAmount;
    public String oriAmount;
    public String currency;
}
