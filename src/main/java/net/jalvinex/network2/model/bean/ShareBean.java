package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The share link of a device.
 */
public class ShareBean implements Serializable {
    public String shareurl;
    public String inviteCode;
}
