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
}
