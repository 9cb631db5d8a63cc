package net.jalvinex.wansviewplus.common.event;

/** Posted when a device was bound to the account. */
public class DeviceBindSuccessEvent {
    public String deviceId;

    public DeviceBindSuccessEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
