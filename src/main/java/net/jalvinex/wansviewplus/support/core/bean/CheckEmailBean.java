package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * Whether an e-mail address is free to bind, and the account that holds it.
 */
public class CheckEmailBean implements Serializable {
    public boolean exist;
    public Account emailAccount;
    public Account curAccount;

    /** isAccount: 1 when an account holds the address; hasDevice: 1 when the current account has devices. */
    public static class Account implements Serializable {
        public int isAccount;
        public int hasDevice;
    }
}
