package net.jalvinex.wansviewplus.common.event;

/**
 * A system message arrived.
 */
public class MessageRefreshEvent {
    public MessageRefreshEvent() {
    }
}
