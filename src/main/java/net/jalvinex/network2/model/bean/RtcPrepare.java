package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The session a WebRTC offer was filed under.
 */
public class RtcPrepare implements Serializable {
    public String sessionId;
    public RtcPrepare(String sessionId) {
        this.sessionId = sessionId;
    }
}
