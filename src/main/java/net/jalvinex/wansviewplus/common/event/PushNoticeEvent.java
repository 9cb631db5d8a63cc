package net.jalvinex.wansviewplus.common.event;

import java.util.Map;

/**
 * A push notice the user tapped while no screen was open: its extras, which may be null.
 */
public class PushNoticeEvent {
    public Map map;

    public PushNoticeEvent(Map map) {
        this.map = map;
    }
}
