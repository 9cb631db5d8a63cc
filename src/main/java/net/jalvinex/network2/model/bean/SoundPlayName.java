package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * One sound the device can play.
 */
public class SoundPlayName implements Serializable {
    public String name;
    public String url;
    public String duration;
}
