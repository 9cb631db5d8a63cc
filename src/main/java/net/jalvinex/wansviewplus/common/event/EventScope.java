package net.jalvinex.wansviewplus.common.event;

/** The scope a NotifyEvent is meant for. */
public enum EventScope {
    DEFAULT
}
