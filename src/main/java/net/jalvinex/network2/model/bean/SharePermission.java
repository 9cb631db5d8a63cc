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

    /** A permission given as text is on when it reads "1" or "true". */
    private static boolean isOn(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public boolean getVoiceDialogue() {
        return voiceDialogue;
    }

    public boolean getConsoleControl() {
        return isOn(consoleControl);
    }

    public boolean getAlertPush() {
        return isOn(alertPush);
    }

    public boolean getLightControl() {
        return isOn(lightControl);
    }

    public boolean getAlarmWhistle() {
        return isOn(alarmWhistle);
    }

    public boolean getLocalStorageRecord() {
        return isOn(localStorageRecord);
    }

    public boolean getCloudStorageRecord() {
        return isOn(cloudStorageRecord);
    }
}
