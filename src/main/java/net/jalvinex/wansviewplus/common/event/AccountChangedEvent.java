package net.jalvinex.wansviewplus.common.event;

/**
 * The signed-in account changed.
 */
public class AccountChangedEvent {
    public AccountChangedEvent() {
    }
}
