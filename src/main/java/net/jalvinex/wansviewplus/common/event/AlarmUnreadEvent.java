package net.jalvinex.wansviewplus.common.event;

/** Posted when alarms were read (recheck) or a new one arrived (hasUnread). */
public class AlarmUnreadEvent {
    public boolean hasUnread;

    public AlarmUnreadEvent() {
    }

    public AlarmUnreadEvent(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }
}
