package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tones a feeder or crying detection plays: the current one and the user's recordings.
 */
public class FeedToneConfig implements Serializable {
    public String curName;
    public List<SoundPlayName> customs;
    /** The tone group in use ("customs" for the user's recordings), its tone and 1 to play it by itself. */
    public String curToneGroup;
    public String curToneName;
    public int autoplay;

    public FeedToneConfig() {
    }

    public FeedToneConfig(String curToneGroup, String curToneName, int autoplay, List<SoundPlayName> customs) {
        this.curToneGroup = curToneGroup;
        this.curToneName = curToneName;
        this.autoplay = autoplay;
        this.customs = customs;
    }

    public int getAutoplay() {
        return autoplay;
    }

    public void setAutoplay(int autoplay) {
        this.autoplay = autoplay;
    }

    public List<SoundPlayName> getCustoms() {
        return customs;
    }

    public void setCustoms(List<SoundPlayName> customs) {
        this.customs = customs;
    }

    public String getCurToneName() {
        return curToneName;
    }

    public void setCurToneName(String curToneName) {
        this.curToneName = curToneName;
    }

    public String getCurToneGroup() {
        return curToneGroup;
    }

    public void setCurToneGroup(String curToneGroup) {
        this.curToneGroup = curToneGroup;
    }
}
