package net.jalvinex.wansviewplus.common.event;

/** Posted when a new system message arrived. */
public class MessageRefreshEvent {
}
