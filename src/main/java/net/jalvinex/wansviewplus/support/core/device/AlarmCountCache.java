package net.jalvinex.wansviewplus.support.core.device;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;

/**
 * The alarm survey's answer kept per device: the newest alarm start time of each device the
 * survey listed. A device the last survey listed has unread alarms.
 */
public class AlarmCountCache {
    private final Map<String, Long> alarmTimes = new ConcurrentHashMap<>();

    /** Replaces the cache with the survey's alarms; an empty list leaves no device unread. */
    public void setAlarmTime(List<AlarmBean> alarms) {
        alarmTimes.clear();
        if (alarms == null) {
            return;
        }
        for (AlarmBean alarm : alarms) {
            if (alarm.did == null) {
                continue;
            }
            Long time = alarmTimes.get(alarm.did);
            if (time == null || alarm.tsStart > time) {
                alarmTimes.put(alarm.did, alarm.tsStart);
            }
        }
    }

    public boolean hasUnread(String deviceId) {
        return deviceId != null && alarmTimes.containsKey(deviceId);
    }
}
