package net.jalvinex.wansviewplus.common.event;

/** Posted when the app's dark mode setting changed. */
public class DarkModeChangedEvent {
}
