package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;
import java.util.List;

/**
 * What an order refers to: its id, group and type.
 */
public class RefBean implements Serializable {
    public String id;
    public String group;
    public String type;
}
