package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One time window of a schedule: its number, on/off, start and end ("HH:mm") and week days.
 */
public class Policy implements Serializable {
    public String no;
    public String enable;
    public String startTime;
    public String endTime;
    public List<Integer> weekDays;
}
