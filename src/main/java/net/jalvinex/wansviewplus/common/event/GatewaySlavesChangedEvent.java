package net.jalvinex.wansviewplus.common.event;

/** Posted when the child devices of a gateway changed. */
public class GatewaySlavesChangedEvent {
    public String deviceId;

    public GatewaySlavesChangedEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
