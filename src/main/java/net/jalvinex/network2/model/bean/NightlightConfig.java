package net.jalvinex.network2.model.bean;

import net.jalvinex.wansviewplus.support.core.bean.Timings;

import java.io.Serializable;
import java.util.List;

/**
 * The night light: on/off, brightness, work mode and schedule.
 */
public class NightlightConfig implements Serializable {
    public String state;
    public int brightness;
    public String workMode;
    public String alarmSwitch;
    public boolean isToggle;
    public List<Timings> timings;
}
