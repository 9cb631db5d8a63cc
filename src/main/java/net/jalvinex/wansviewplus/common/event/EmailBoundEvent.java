package net.jalvinex.wansviewplus.common.event;

/** Posted when an email was bound to the account, with that email. */
public class EmailBoundEvent {
    public String email;

    public EmailBoundEvent(String email) {
        this.email = email;
    }
}
