package net.jalvinex.wansviewplus.common.event;

/**
 * Shows or hides the badge of a home tab (type 0: cloud, 1: me).
 */
public class AccountStatusEvent {
    public int type;
    public boolean isShow;

    public AccountStatusEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public int getType() {
        return type;
    }

    /** 1 when the e-mail just bound or completed is an account's own (set by the activation screen). */
    public int isAccount;
}
