package net.jalvinex.wansviewplus.common.event;

/** Posted when a camera's cloud state changed. */
public class CameraUpdateEvent {
    public String deviceId;

    public CameraUpdateEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
