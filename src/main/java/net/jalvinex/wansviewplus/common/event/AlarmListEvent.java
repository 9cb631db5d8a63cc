package net.jalvinex.wansviewplus.common.event;

/** Asks the home screen to check the alarms once. */
public class AlarmListEvent {
}
