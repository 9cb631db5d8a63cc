package net.jalvinex.wansviewplus.common.event;

/** Posted when the camera's local HTTP link is ready. */
public class CameraReadyEvent {
    public String deviceId;

    public CameraReadyEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
