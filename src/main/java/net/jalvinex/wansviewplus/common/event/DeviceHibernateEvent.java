package net.jalvinex.wansviewplus.common.event;

/**
 * A device entered (1) or left (0) hibernation.
 */
public class DeviceHibernateEvent {
    public String deviceId;
    public int state;

    public DeviceHibernateEvent(String deviceId, int state) {
        this.deviceId = deviceId;
        this.state = state;
    }
}
