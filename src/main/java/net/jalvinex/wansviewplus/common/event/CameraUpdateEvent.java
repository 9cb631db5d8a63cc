package net.jalvinex.wansviewplus.common.event;

/**
 * A camera's data (sharing, settings) was updated.
 */
public class CameraUpdateEvent {
    public String deviceId;

    public CameraUpdateEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
