package net.jalvinex.wansviewplus.common.event;

/**
 * The cloud hosts of the account's devices were loaded and saved on the cached cameras.
 */
public class DeviceUrlsLoadedEvent {
    public DeviceUrlsLoadedEvent() {
    }
}
