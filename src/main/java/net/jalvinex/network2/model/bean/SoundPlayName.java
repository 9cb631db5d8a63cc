package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * One sound the device can play.
 */
public class SoundPlayName implements Serializable {
    public String name;
    public String url;
    public String duration;

    /** A user's recording also carries when it was made (ms, as text), its format and a note. */
    public String rects;
    public String autype;
    public String memo;

    /** 1 for the entry playing now (or next), 0 for the others. */
    public int current;
}
