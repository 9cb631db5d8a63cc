package net.jalvinex.wansviewplus.common.event;

/**
 * A camera's connection is ready.
 */
public class CameraReadyEvent {
    public String deviceId;

    public CameraReadyEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
