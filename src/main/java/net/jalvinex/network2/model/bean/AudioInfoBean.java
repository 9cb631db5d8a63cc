package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The device's microphone and speaker settings.
 */
public class AudioInfoBean implements Serializable {
    public String micEnable;
    public String speakerEnable;
    public int speakerVolume;
    public int micVolume;
}
