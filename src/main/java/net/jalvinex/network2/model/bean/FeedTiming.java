package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One scheduled feeding: when, how much and from which outlets.
 */
public class FeedTiming implements Serializable {
    public int no;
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

    public int getNo() {
        return no;
    }

    /** A copy to edit; its lists are copies too. */
    public FeedTiming copy() {
        return (FeedTiming) net.jalvinex.wansviewplus.util.CloneUtils.deepCopy(this);
    }

    /** A new one-time feeding under the given number: on, one portion, no repeat days. */
    public static FeedTiming initFeedTiming(int no) {
        FeedTiming timing = new FeedTiming();
        timing.no = no;
        timing.enable = 1;
        timing.type = "once";
        timing.startTime = "000000";
        timing.repeatWeekList = new java.util.ArrayList<>();
        timing.feedQuantity = 1;
        timing.feedUnit = "piece";
        return timing;
    }
}
