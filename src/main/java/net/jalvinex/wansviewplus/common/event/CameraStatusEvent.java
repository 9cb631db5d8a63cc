package net.jalvinex.wansviewplus.common.event;

/** Posted when a camera was switched on (1) or off (0). */
public class CameraStatusEvent {
    public String deviceId;
    public int status;

    public CameraStatusEvent(String deviceId, int status) {
        this.deviceId = deviceId;
        this.status = status;
    }
}
