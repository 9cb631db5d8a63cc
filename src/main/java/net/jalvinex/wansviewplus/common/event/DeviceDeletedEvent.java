package net.jalvinex.wansviewplus.common.event;

/**
 * A device (or a gateway's child device) was removed from the account.
 */
public class DeviceDeletedEvent {
    public String deviceId;

    public DeviceDeletedEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
