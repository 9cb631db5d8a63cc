package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device plays: names, mode, group and state.
 */
public class SoundPlay implements Serializable {
    public List<SoundPlayName> names;
    public String playMode;
    public String state;
    public String group;
}
