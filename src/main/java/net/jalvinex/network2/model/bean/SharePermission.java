package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * What a receiver may do with a shared device.
 */
public class SharePermission implements Serializable {
    public boolean voiceDialogue;
    public String consoleControl;
    public String alertPush;
    public String localStorageRecord;
    public String cloudStorageRecord;
    public String lightControl;
    public String alarmWhistle;
}
