package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The data limit state of a SIM card.
 */
public class IccidFlowLimit implements Serializable {
    public String action;
    public String limited;
    public long durationSec;
    public String simsLowDataUsage;
}
