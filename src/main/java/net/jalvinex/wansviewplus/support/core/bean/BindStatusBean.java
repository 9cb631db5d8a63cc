/*
 * Serializable result holding a return code, a device id and type, a status, and an AccountInfo
 * with a uid and username.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

public class BindStatusBean implements Serializable {
    public int retCode;
    public AccountInfo oriAccount;
    public String deviceId;
    public String deviceType;
    public int status;

    public static class AccountInfo implements Serializable {
        public String uid;
        public String username;
    }
}
