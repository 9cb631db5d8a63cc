package net.jalvinex.wansviewplus.common.event;

/** Posted when a device's data or snapshot was refreshed. */
public class DeviceRefreshEvent {
    public String deviceId;

    public DeviceRefreshEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
