package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * Image settings.
 */
public class PictureInfoBean implements Serializable {
    public int brightness;
    public int contrast;
    public int saturation;
}
