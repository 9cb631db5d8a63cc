package net.jalvinex.wansviewplus.common.event;

/**
 * The child devices of a gateway changed.
 */
public class GatewaySlavesChangedEvent {
    public String masterId;

    public GatewaySlavesChangedEvent(String masterId) {
        this.masterId = masterId;
    }
}
