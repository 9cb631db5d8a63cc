package net.jalvinex.wansviewplus.common.event;

/**
 * A device reported that a linkage setting was applied.
 */
public class LinkageResultEvent {
    private final String deviceId;

    public LinkageResultEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public String deviceId() {
        return deviceId;
    }
}
