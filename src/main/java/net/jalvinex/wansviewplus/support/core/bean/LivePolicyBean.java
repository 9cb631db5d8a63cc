package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * Which remote paths live view may take.
 */
public class LivePolicyBean implements Serializable {
    public int p2p;
    public int relay;
}
