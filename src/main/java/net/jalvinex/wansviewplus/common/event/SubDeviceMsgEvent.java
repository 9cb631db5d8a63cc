package net.jalvinex.wansviewplus.common.event;

/**
 * A sub-device behind a gateway reported an event (message 148).
 */
public class SubDeviceMsgEvent {
    public final String subDeviceId;

    public SubDeviceMsgEvent(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }
}
