package net.jalvinex.network2.model.bean.advertise;

import java.io.Serializable;

/**
 * One promotion of the start-up reply, shown between startTimestamp and endTimestamp.
 */
public class AdvertisementBean implements Serializable {
    public long startTimestamp;
    public long endTimestamp;
    public AdvertiseUrl androidAdvUrls;
    /** Seconds the promotion stays before the app goes on. */
    public int durationSec;
    /** The page a tap on the promotion opens, and its title. */
    public String clickUrl;
    public String clickUrlTitle;
}
