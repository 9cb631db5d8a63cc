package net.jalvinex.wansviewplus.common.event;

/**
 * A visitor call from a device, with the visitor picture.
 */
public class VisitorCallEvent {
    public String deviceId;
    public String avatar;

    public VisitorCallEvent(String deviceId, String avatar) {
        this.deviceId = deviceId;
        this.avatar = avatar;
    }
}
