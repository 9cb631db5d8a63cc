package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Video settings: adaptive frame rate.
 */
public class VideoConfig implements Serializable {
    public String adaptiveFps;
}
