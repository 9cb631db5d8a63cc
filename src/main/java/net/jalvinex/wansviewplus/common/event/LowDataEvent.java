package net.jalvinex.wansviewplus.common.event;

/**
 * A SIM camera switched its data mode: state 1 is low data, any other value normal data.
 */
public class LowDataEvent {
    public String deviceId;
    public int state;

    public LowDataEvent(String deviceId, int state) {
        this.deviceId = deviceId;
        this.state = state;
    }
}
