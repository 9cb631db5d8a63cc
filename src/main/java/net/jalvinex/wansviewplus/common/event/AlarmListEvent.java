package net.jalvinex.wansviewplus.common.event;

/**
 * The alarm list should be reloaded.
 */
public class AlarmListEvent {
    public AlarmListEvent() {
    }
}
