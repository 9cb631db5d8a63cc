package net.jalvinex.wansviewplus.common.event;

/** Posted when alarms changed: 0 edited here, 1 a new alarm arrived. */
public class AlarmChangedEvent {
    public int type;

    public AlarmChangedEvent(int type) {
        this.type = type;
    }
}
