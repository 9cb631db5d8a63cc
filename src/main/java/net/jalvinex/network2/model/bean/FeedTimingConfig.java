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
}
