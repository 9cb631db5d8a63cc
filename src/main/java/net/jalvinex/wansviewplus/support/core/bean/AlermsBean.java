package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The alarms-survey reply as the home and alert tabs read it: the newest alarm of each device.
 */
public class AlermsBean implements Serializable {
    public List<AlarmBean> alarms;
}
