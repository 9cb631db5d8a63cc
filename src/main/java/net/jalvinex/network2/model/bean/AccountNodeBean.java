package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The region node of an account, and whether the account exists there.
 */
public class AccountNodeBean implements Serializable {
    public boolean accountExisted;
    public String uacNodeUrl;
    public String nodeName;
    public String region;
    public String continent;
}
