package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;
import java.util.List;

/**
 * The invitations of a device.
 */
public class InvitesBean implements Serializable {
    public String deviceId;
    public String shareurl;
    public List<Invite> invites;
    public static class Invite implements Serializable {
        public String inviteCode;
        public String receiverName;
        public String receiverUid;
        public String status;
        public String slaveName;
        public String slaveUid;
        public String createTs;
        public String validTs;
        public String url;
    }
}
