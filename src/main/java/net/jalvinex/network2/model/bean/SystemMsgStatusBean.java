package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Whether unread system messages wait.
 */
public class SystemMsgStatusBean implements Serializable {
    public int status;
    public int unread;
}
