package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * One day of the record calendar: its date, kind and whether it holds recordings.
 */
public class CalendarDayBean implements Serializable {
    public int year;
    public int month;
    public int day;
    public int type;
    public boolean hasRecord;
    public CalendarDayBean() {
    }
    
    public CalendarDayBean(int year, int month, int day, int type, boolean hasRecord) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
        this.hasRecord = hasRecord;
    }
    
    public int getYear() {
        return year;
    }
    
    public int getMonth() {
        return month;
    }
    
    public int getDay() {
        return day;
    }
    
    public int getType() {
        return type;
    }
    
    public boolean isHasRecord() {
        return hasRecord;
    }
}
