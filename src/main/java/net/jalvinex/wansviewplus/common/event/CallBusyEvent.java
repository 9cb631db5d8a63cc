package net.jalvinex.wansviewplus.common.event;

/**
 * A camera's talk line became busy or free again (hung up); targetDeviceId is the other end.
 */
public class CallBusyEvent {
    private final String deviceId;
    private final String targetDeviceId;
    private final boolean hangUp;

    public CallBusyEvent(String deviceId, String targetDeviceId, boolean hangUp) {
        this.deviceId = deviceId;
        this.targetDeviceId = targetDeviceId;
        this.hangUp = hangUp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTargetDeviceId() {
        return targetDeviceId;
    }

    public boolean isHangUp() {
        return hangUp;
    }
}
