package net.jalvinex.wansviewplus.common.event;

/** Posted when a doorbell calls (visitor call). */
public class CameraStatusEvent2 {
    public String deviceId;
    public String avatar;

    public CameraStatusEvent2(String deviceId, String avatar) {
        this.deviceId = deviceId;
        this.avatar = avatar;
    }
}
