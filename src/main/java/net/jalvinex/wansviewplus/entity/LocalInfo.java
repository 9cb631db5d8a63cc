package net.jalvinex.wansviewplus.entity;

/**
 * What the app tells the cloud about this phone: its local device id, name, time zone (whole
 * hours east of UTC, and the zone id) and the app language.
 */
public class LocalInfo {
    public String deviceId;
    public String deviceName;
    public int timeZone;
    public String timeZoneName;
    public String appLang;

    public String getAppLang() {
        return appLang;
    }
}
