package net.jalvinex.wansviewplus.common.event;

/**
 * A device share offered by a link: its id and the sharing user.
 */
public class ShareEvent {
    public String shareId;
    public String shareUser;

    public ShareEvent(String shareId, String shareUser) {
        this.shareId = shareId;
        this.shareUser = shareUser;
    }
}
