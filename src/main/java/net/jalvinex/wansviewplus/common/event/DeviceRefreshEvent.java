package net.jalvinex.wansviewplus.common.event;

/**
 * A device was added or changed: its list entry and screens reload it.
 */
public class DeviceRefreshEvent {
    public String deviceId;

    public DeviceRefreshEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
