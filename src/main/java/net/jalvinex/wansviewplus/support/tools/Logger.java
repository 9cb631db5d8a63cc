package net.jalvinex.wansviewplus.support.tools;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's log: every call goes to the Android log under the given tag (or the default tag).
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debugArgs(String tag, Object... args) {
        Log.d(tag, Arrays.toString(args));
    }

    public static void log(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void infoTagged(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void logError(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void errorArgs(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
