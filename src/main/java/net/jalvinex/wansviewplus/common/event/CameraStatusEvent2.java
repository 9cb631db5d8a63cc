package net.jalvinex.wansviewplus.common.event;

/**
 * A visitor call from a device, with the visitor picture.
 */
public class CameraStatusEvent2 {
    public String deviceId;
    public String avatar;

    public CameraStatusEvent2(String deviceId, String avatar) {
        this.deviceId = deviceId;
        this.avatar = avatar;
    }
}
