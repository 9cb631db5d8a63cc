package net.jalvinex.wansviewplus.common.event;

/**
 * The app went to the background.
 */
public class BackgroundEvent {
    public BackgroundEvent() {
    }
}
