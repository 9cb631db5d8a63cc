package net.jalvinex.network2.model.bean;

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The alarms-survey reply: the newest alarms of the account's devices.
 */
public class AlermsBean implements Serializable {
    public List<AlarmEntity> alarms;
}
