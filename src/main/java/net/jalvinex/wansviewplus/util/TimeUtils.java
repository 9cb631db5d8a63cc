package net.jalvinex.wansviewplus.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers. Dates travel as "yyyyMMdd" strings, alarm times as "HHmmss" strings;
 * day bounds are computed in the time zone named by the caller.
 */
public class TimeUtils {

    /** Short week day names, Sunday first (index = Calendar.DAY_OF_WEEK - 1). */
    public static final String[] WEEK_DAYS =
            Arrays.copyOfRange(DateFormatSymbols.getInstance().getShortWeekdays(), 1, 8);

    /** Month names, January first (index = Calendar.MONTH). */
    public static final String[] MONTHS =
            Arrays.copyOfRange(DateFormatSymbols.getInstance().getMonths(), 0, 12);

    private static final String DATE = "yyyyMMdd";
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format;
    }

    /**
     * A zone given as an id ("Europe/Paris") or as an offset in hours ("8", "-5.5").
     */
    private static TimeZone zone(String tz) {
        if (TextUtils.isEmpty(tz)) return TimeZone.getDefault();
        try {
            int minutes = Math.round(Float.parseFloat(tz) * 60);
            return new java.util.SimpleTimeZone(minutes * 60000, tz);
        } catch (NumberFormatException e) {
            return TimeZone.getTimeZone(tz);
        }
    }

    /** Midnight of the day holding {@code millis}, in the given zone. */
    public static long getDayStart(long millis, String tzName) {
        Calendar calendar = Calendar.getInstance(zone(tzName));
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of the day holding {@code millis}, in the given zone. */
    public static long getDayEnd(long millis, String tzName) {
        return getDayStart(millis, tzName) + DAY - 1;
    }

    /** Like getDayStart, in seconds. */
    public static long getDayStartTs(long seconds, String tzName) {
        return getDayStart(seconds * 1000, tzName) / 1000;
    }

    /** Like getDayEnd, in seconds. */
    public static long getDayEndTs(long seconds, String tzName) {
        return getDayEnd(seconds * 1000, tzName) / 1000;
    }

    public static boolean isSameDay(long millis1, long millis2) {
        return TextUtils.equals(formatDate(millis1), formatDate(millis2));
    }

    /** "yyyyMMdd" of the phone's day holding {@code millis}. */
    public static String formatDate(long millis) {
        return format(DATE, TimeZone.getDefault()).format(new Date(millis));
    }

    /** A "yyyyMMdd" date as shown to the user ("yyyy.MM.dd"); other text is returned as it is. */
    public static String formatDate(String date) {
        try {
            Date parsed = format(DATE, TimeZone.getDefault()).parse(date);
            return format("yyyy.MM.dd", TimeZone.getDefault()).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis, String tzName) {
        return format("yyyy-MM-dd HH:mm:ss", zone(tzName)).format(new Date(millis));
    }

    /** An alarm time "HHmmss" as "HH:mm:ss"; other text is returned as it is. */
    public static String formatTime(String ctime) {
        if (ctime == null || ctime.length() != 6) return ctime;
        return ctime.substring(0, 2) + ":" + ctime.substring(2, 4) + ":" + ctime.substring(4, 6);
    }

    /** Today as "yyyyMMdd" in the given zone. */
    public static String getCurrentDate(Context context, String tz) {
        return format(DATE, zone(tz)).format(new Date());
    }

    /** The alarm time a day's list starts from: its end, the list running newest first. */
    public static String getCtime(String date) {
        return "235959";
    }

    /** Whether the "yyyyMMdd" date is today in the given zone. */
    public static boolean isWithinCloudRange(String date, String tzName) {
        return TextUtils.equals(date, format(DATE, zone(tzName)).format(new Date()));
    }

    /** Days from the first "yyyyMMdd" date to the second. */
    public static long daysBetween(String from, String to) {
        try {
            SimpleDateFormat format = format(DATE, TimeZone.getTimeZone("UTC"));
            return (format.parse(to).getTime() - format.parse(from).getTime()) / DAY;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Days from the "yyyyMMdd" date to today. */
    public static long daysSinceDate(String date) {
        return daysBetween(date, formatDate(System.currentTimeMillis()));
    }

    public static String getTimeString(long millis) {
        return format("HH:mm:ss", TimeZone.getDefault()).format(new Date(millis));
    }

    /** A length of time as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatForRecord(long millis) {
        return format("yyyy-MM-dd-HH'h'mm'm'ss's'", TimeZone.getDefault()).format(new Date(millis));
    }

    public static String formatForSnapshot(long millis) {
        return format("yyyy-MM-dd-HH'h'mm'm'ss's'", TimeZone.getDefault()).format(new Date(millis));
    }

    /** Whether the picked day (month 0-based) lies after today. */
    public static boolean isInvalidDate(int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        picked.set(year, month, day, 0, 0, 0);
        return picked.getTimeInMillis() > getDayEnd(System.currentTimeMillis(), null);
    }

    /** Start of a "yyyyMMdd" day in the default zone, in milliseconds; 0 when the text is no date. */
    public static long getDayStartTimestamp(String date) {
        try {
            return format(DATE, TimeZone.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The "yyyyMMdd" day of a time in milliseconds, in the given zone. */
    public static String formatDate(long millis, String tzName) {
        return format(DATE, zone(tzName)).format(new Date(millis));
    }

    /** The time of day at millis in the named zone, as an alarm time "HHmmss". */
    public static String formatTime(String tzName, long millis) {
        return format("HHmmss", zone(tzName)).format(new Date(millis));
    }

    /** Whether the phone shows times in 24-hour form. */
    public static boolean is24Hour() {
        return android.text.format.DateFormat.is24HourFormat(net.jalvinex.wansviewplus.main.application.MainApplication.getInstance());
    }

    /** An alarm time "HHmmss" as "HH:mm", or as "h:mm AM" when is24Hour is false. */
    public static String formatDisplayTime(String time, boolean is24Hour) {
        if (time == null || time.length() < 4) return time;
        int hour = Integer.parseInt(time.substring(0, 2));
        String minute = time.substring(2, 4);
        if (is24Hour) return time.substring(0, 2) + ":" + minute;
        String[] amPm = DateFormatSymbols.getInstance().getAmPmStrings();
        int h12 = hour % 12 == 0 ? 12 : hour % 12;
        return h12 + ":" + minute + " " + amPm[hour < 12 ? 0 : 1];
    }
}
