package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Sound recognition: which sounds raise an alarm.
 */
public class SoundRekConfig implements Serializable {
    public String enable;
    public String cognitiveTypes;
}
