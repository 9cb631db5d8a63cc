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
}
