package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A bind token handed to a device that is being added.
 */
public class PreBindBean implements Serializable {
    public String bindToken;
}
