package net.jalvinex.wansviewplus.common.event;

/** Posted when the app language changed. */
public class LanguageChangeEvent {
}
