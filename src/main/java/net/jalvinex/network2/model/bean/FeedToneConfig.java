package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tones a feeder or crying detection plays: the current one and the user's recordings.
 */
public class FeedToneConfig implements Serializable {
    public String curName;
    public List<SoundPlayName> customs;
}
