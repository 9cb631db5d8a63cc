package net.jalvinex.wansviewplus.common.event;

/**
 * A camera was switched on or off (status 1: on).
 */
public class CameraStatusEvent {
    public String deviceId;
    public int status;

    public CameraStatusEvent(String deviceId, int status) {
        this.deviceId = deviceId;
        this.status = status;
    }
}
