package net.jalvinex.wansviewplus.common.event;

/** Shows or hides a badge on the home tabs: type 0 the cloud tab, 1 the Me tab (account). */
public class AccountStatusEvent {
    public boolean isShow;
    public int isAccount;

    public AccountStatusEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public int getType() {
        return isAccount;
    }
}
