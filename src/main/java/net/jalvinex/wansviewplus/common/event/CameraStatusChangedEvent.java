package net.jalvinex.wansviewplus.common.event;

/**
 * The status of a connected camera changed; status holds the new value when the device sent one.
 */
public class CameraStatusChangedEvent {
    public String deviceId;
    public String status;

    public CameraStatusChangedEvent(String deviceId, String status) {
        this.deviceId = deviceId;
        this.status = status;
    }

    /** The status changed, without a new value from the device. */
    public CameraStatusChangedEvent(String deviceId) {
        this(deviceId, null);
    }
}
