package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * Sleep on (1) or off (0).
 */
public class HibernateBean implements Serializable {
    public int enable;
}
