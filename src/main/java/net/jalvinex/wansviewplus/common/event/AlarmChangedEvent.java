package net.jalvinex.wansviewplus.common.event;

/**
 * The alarm list changed (type 0: edited here, 1: a new alarm was pushed).
 */
public class AlarmChangedEvent {
    public int type;

    public AlarmChangedEvent(int type) {
        this.type = type;
    }
}
