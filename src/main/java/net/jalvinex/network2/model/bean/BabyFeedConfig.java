package net.jalvinex.network2.model.bean;

import net.jalvinex.wansviewplus.support.core.bean.Timings;

import java.io.Serializable;
import java.util.List;

/**
 * The baby feeding reminders of a device.
 */
public class BabyFeedConfig implements Serializable {
    public List<Timings> timings;
}
