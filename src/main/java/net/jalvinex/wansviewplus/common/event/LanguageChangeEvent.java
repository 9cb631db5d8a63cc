package net.jalvinex.wansviewplus.common.event;

/**
 * The app language changed.
 */
public class LanguageChangeEvent {
    public LanguageChangeEvent() {
    }
}
