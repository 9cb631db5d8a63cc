package net.jalvinex.wansviewplus.util;

/**
 * Month and weekday names in the app's language; LocaleHelper fills them from the string resources
 * whenever the language is applied.
 */
public class DateHelper {
    public static String[] monthNames = new String[12];
    /** Index 0 is Sunday. */
    public static String[] weekdayFirstLabels = new String[7];
    /** Index 0 is Monday. */
    public static String[] weekdayNamesFromMonday = new String[7];
    /** Index 0 is Sunday. */
    public static String[] weekdayNamesFromSunday = new String[7];
}
