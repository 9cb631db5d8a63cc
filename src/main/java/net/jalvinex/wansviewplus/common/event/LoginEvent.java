package net.jalvinex.wansviewplus.common.event;

/** Posted by the WeChat callback with the union id of the account that signed in there. */
public class LoginEvent {
    public String unionid;

    public LoginEvent(String unionid) {
        this.unionid = unionid;
    }
}
