package net.jalvinex.wansviewplus.common.event;

/** Posted when a device's hibernation state changed. */
public class DeviceHibernateEvent {
    public String deviceId;
    public int state;

    public DeviceHibernateEvent(String deviceId, int state) {
        this.deviceId = deviceId;
        this.state = state;
    }
}
