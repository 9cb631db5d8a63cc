package net.jalvinex.wansviewplus.common.event;

/** Posted when the account's data changed and should be reloaded. */
public class AccountChangedEvent {
}
