package net.jalvinex.wansviewplus.common.event;

/** Posted (sticky) when a child device was bound under a parent of deviceType. */
public class BindStateEvent {
    public boolean bound;
    public int deviceType;

    public BindStateEvent(boolean bound, int deviceType) {
        this.bound = bound;
        this.deviceType = deviceType;
    }
}
