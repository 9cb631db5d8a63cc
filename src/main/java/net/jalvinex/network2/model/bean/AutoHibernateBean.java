package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * When the device sleeps by itself.
 */
public class AutoHibernateBean implements Serializable {
    public String enable;
    public List<Policy> timePolicies;
}
