package net.jalvinex.wansviewplus.common.event;

/**
 * A device was bound to the account.
 */
public class DeviceBindSuccessEvent {
    public String deviceId;

    public DeviceBindSuccessEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
