package net.jalvinex.wansviewplus.common.event;

/** Posted by the battery player for the device it shows; ends a visitor call. */
public class CurrentDeviceEvent {
    public String deviceId;

    public CurrentDeviceEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
