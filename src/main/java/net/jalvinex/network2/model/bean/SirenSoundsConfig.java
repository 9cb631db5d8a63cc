package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The siren's sounds: the current one and the user's recordings.
 */
public class SirenSoundsConfig implements Serializable {
    public String curSndName;
    public List<SoundPlayName> customs;

    /** The device's own sounds, and which list ("builtins" or "customs") the current one is in. */
    public List<SoundPlayName> builtins;
    public String curSndGroup;
}
