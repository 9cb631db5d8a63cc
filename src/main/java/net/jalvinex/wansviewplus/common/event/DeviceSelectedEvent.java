package net.jalvinex.wansviewplus.common.event;

/**
 * Asks the home screen to show the given device as the selected one.
 */
public class DeviceSelectedEvent {
    public String deviceId;

    public DeviceSelectedEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
