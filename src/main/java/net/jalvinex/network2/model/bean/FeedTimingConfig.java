package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The feeding schedule of a device.
 */
public class FeedTimingConfig implements Serializable {
    public java.util.ArrayList<FeedTiming> timings;
    public FeedTimingConfig() {
    }
    
    public FeedTimingConfig(java.util.ArrayList<FeedTiming> timings) {
        this.timings = timings;
    }

    /** A copy to edit, with its own list and timings. */
    public FeedTimingConfig copy() {
        return (FeedTimingConfig) net.jalvinex.wansviewplus.util.CloneUtils.deepCopy(this);
    }
}
