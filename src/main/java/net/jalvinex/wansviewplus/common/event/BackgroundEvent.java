package net.jalvinex.wansviewplus.common.event;

/** Posted when the app went to the background. */
public class BackgroundEvent {
}
