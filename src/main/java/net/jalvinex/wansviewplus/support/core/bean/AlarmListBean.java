package net.jalvinex.wansviewplus.support.core.bean;

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a device's alarms.
 */
public class AlarmListBean implements Serializable {
    public List<AlarmEntity> alarms;
    public String lastCtime;
}
