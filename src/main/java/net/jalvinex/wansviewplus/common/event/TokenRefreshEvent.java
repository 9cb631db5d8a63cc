package net.jalvinex.wansviewplus.common.event;

/**
 * A push asked the app to renew the session; token is the new token, if any.
 */
public class TokenRefreshEvent {
    public String token;

    public TokenRefreshEvent(String token) {
        this.token = token;
    }
}
