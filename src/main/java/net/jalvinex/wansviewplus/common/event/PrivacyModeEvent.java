package net.jalvinex.wansviewplus.common.event;

/**
 * A camera's privacy (sleep) mode was switched; the new state is in its auto-hibernate config.
 */
public class PrivacyModeEvent {
    public String deviceId;

    public PrivacyModeEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
