package net.jalvinex.wansviewplus.common.event;

/** Posted when a device was bound to a cloud plan. */
public class CloudStorageBindEvent {
    public String deviceId;

    public CloudStorageBindEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
