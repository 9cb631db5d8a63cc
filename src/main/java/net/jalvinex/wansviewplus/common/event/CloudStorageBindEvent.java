package net.jalvinex.wansviewplus.common.event;

/**
 * A cloud plan was bound to a device.
 */
public class CloudStorageBindEvent {
    public String deviceId;

    public CloudStorageBindEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
