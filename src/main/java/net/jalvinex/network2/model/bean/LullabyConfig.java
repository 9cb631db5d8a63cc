package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The lullabies of a device: what plays and how.
 */
public class LullabyConfig implements Serializable {
    public String enable;
    public String playMode;
    public List<SoundPlayName> names;

    /** The device's own lullabies: how many, the number the first one has, and their names. */
    public String builtinCount;
    public String builtinIndexStart;
    public List<String> builtinNames;
}
