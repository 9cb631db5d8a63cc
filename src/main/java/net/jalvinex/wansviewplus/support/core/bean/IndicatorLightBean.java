package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The indicator light on (1) or off (0).
 */
public class IndicatorLightBean implements Serializable {
    public int enable;
}
