package net.jalvinex.wansviewplus.common.event;

/** Posted when a device was removed from the account. */
public class DeviceDeletedEvent {
    public String deviceId;

    public DeviceDeletedEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
