package net.jalvinex.wansviewplus.common.event;

/** A notice of type for the listeners of scope. */
public class NotifyEvent {
    public int type;
    public EventScope scope;

    public NotifyEvent(int type, EventScope scope) {
        this.type = type;
        this.scope = scope;
    }
}
