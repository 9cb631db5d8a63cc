package net.jalvinex.wansviewplus.common.event;

/** Posted (sticky) with a device share to offer on the home screen. */
public class ShareEvent {
    public String shareId;
    public String shareUser;

    public ShareEvent(String shareId, String shareUser) {
        this.shareId = shareId;
        this.shareUser = shareUser;
    }
}
