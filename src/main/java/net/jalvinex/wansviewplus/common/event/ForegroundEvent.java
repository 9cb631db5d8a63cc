package net.jalvinex.wansviewplus.common.event;

/** Posted (sticky) when the session token should be refreshed; an empty token means sign in again. */
public class ForegroundEvent {
    public String token;

    public ForegroundEvent(String token) {
        this.token = token;
    }
}
