package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The mains frequency the image adapts to.
 */
public class LightingFreqConfigBean implements Serializable {
    public int freqValue;
}
