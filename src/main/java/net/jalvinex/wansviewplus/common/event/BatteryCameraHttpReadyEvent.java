package net.jalvinex.wansviewplus.common.event;

/**
 * A battery camera's local HTTP service is reachable.
 */
public class BatteryCameraHttpReadyEvent {
    public String deviceId;

    public BatteryCameraHttpReadyEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
