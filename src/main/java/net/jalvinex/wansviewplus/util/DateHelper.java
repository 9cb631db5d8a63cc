package net.jalvinex.wansviewplus.util;

/**
 * Calendar names in the app's current language; LocaleHelper fills them whenever the language is
 * applied.
 */
public class DateHelper {

    /** January first. */
    public static String[] monthNames = new String[12];
    /** Short weekday labels, Sunday first. */
    public static String[] weekdayFirstLabels = new String[7];
    /** Weekday names, Monday first. */
    public static String[] weekdayNamesFromMonday = new String[7];
    /** Weekday names, Sunday first. */
    public static String[] weekdayNamesFromSunday = new String[7];
}
