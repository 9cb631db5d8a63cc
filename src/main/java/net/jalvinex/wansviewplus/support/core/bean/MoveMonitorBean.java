package net.jalvinex.wansviewplus.support.core.bean;

import net.jalvinex.network2.model.bean.Policy;

import java.io.Serializable;
import java.util.List;

/**
 * Motion detection: on/off, sensitivity, media and schedule.
 */
public class MoveMonitorBean implements Serializable {
    public int enable;
    public String susceptiveness;
    public int respondMediaType;
    public String genAlarmThumb;
    public List<Policy> policies;
}
