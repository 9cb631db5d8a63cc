package net.jalvinex.wansviewplus.common.event;

/**
 * The visitor call of a device ended.
 */
public class CurrentDeviceEvent {
    public String deviceId;

    public CurrentDeviceEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
