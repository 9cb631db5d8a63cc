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

    /** Live video; a receiver always has it. */
    public boolean realTimeVideo;

    public SharePermission() {
    }

    public SharePermission(boolean realTimeVideo, boolean alertPush, boolean voiceDialogue, boolean localStorageRecord,
                           boolean cloudStorageRecord, boolean consoleControl, boolean lightControl, boolean alarmWhistle) {
        this.realTimeVideo = realTimeVideo;
        setAlertPush(alertPush);
        this.voiceDialogue = voiceDialogue;
        setLocalStorageRecord(localStorageRecord);
        setCloudStorageRecord(cloudStorageRecord);
        setConsoleControl(consoleControl);
        setLightControl(lightControl);
        setAlarmWhistle(alarmWhistle);
    }

    /** The text permissions are written as "1" (on) or "0" (off). */
    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    public void setAlertPush(boolean on) {
        alertPush = flag(on);
    }

    public void setLocalStorageRecord(boolean on) {
        localStorageRecord = flag(on);
    }

    public void setCloudStorageRecord(boolean on) {
        cloudStorageRecord = flag(on);
    }

    public void setConsoleControl(boolean on) {
        consoleControl = flag(on);
    }

    public void setLightControl(boolean on) {
        lightControl = flag(on);
    }

    public void setAlarmWhistle(boolean on) {
        alarmWhistle = flag(on);
    }
}
