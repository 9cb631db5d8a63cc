package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * One recorded span on the time axis, in seconds, with its record type.
 */
public class ReplayUnitBean implements Serializable {
    public long start;
    public long end;
    public String type;
    public ReplayUnitBean(long start, long end, String type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }
}
