package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.Objects;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Policy)) return false;
        Policy that = (Policy) o;
        return Objects.equals(no, that.no) && Objects.equals(enable, that.enable) && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime) && Objects.equals(weekDays, that.weekDays);
    }

    @Override
    public int hashCode() {
        return Objects.hash(no, enable, startTime, endTime, weekDays);
    }
}
