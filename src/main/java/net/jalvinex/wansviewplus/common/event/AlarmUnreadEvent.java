package net.jalvinex.wansviewplus.common.event;

/**
 * Whether there are unread alarms.
 */
public class AlarmUnreadEvent {
    public boolean hasUnread;

    public AlarmUnreadEvent() {
    }

    public AlarmUnreadEvent(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }
}
