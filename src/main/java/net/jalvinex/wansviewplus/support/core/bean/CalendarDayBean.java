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

    /** Kinds of calendar cell: a blank filler, a month title, or a day of the month. */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TITTLE = 1;
    public static final int TYPE_DATA = 2;

    public static CalendarDayBean getEmpty() {
        return new CalendarDayBean(0, 0, 0, TYPE_EMPTY, false);
    }

    public static CalendarDayBean getTittle(int year, int month, int day) {
        return new CalendarDayBean(year, month, day, TYPE_TITTLE, false);
    }

    public static CalendarDayBean getData(int year, int month, int day, boolean hasRecord) {
        return new CalendarDayBean(year, month, day, TYPE_DATA, hasRecord);
    }
}
