package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * How many system messages were marked read.
 */
public class SystemMsgReadBean implements Serializable {
    public int count;
}
