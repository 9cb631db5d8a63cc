package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One scheduled feeding: when, how much and from which outlets.
 */
public class FeedTiming implements Serializable {
    public String no;
    public int enable;
    public String type;
    public String startTime;
    public long onceTimestamp;
    public List<Integer> repeatWeekList;
    public int feedQuantity;
    public String feedUnit;
    public List<Integer> outlets;
    public List<Integer> feedQuantities;
    public String tzName;
    public FeedTiming() {
    }
}
