package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The device's local (RTSP/ONVIF) account.
 */
public class LocalAccountConfig implements Serializable {
    public String username;
    public String password;
}
