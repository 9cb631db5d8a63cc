package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * Whether an e-mail address is free to bind, and the account that holds it.
 */
public class CheckEmailBean implements Serializable {
    public boolean exist;
    public String emailAccount;
    public String curAccount;
}
