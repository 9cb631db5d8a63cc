package net.jalvinex.wansviewplus.common.event;

/**
 * Binding state of a device being added.
 */
public class BindStateEvent {
    public boolean bound;
    public int deviceType;

    public BindStateEvent(boolean bound, int deviceType) {
        this.bound = bound;
        this.deviceType = deviceType;
    }
}
