package net.jalvinex.wansviewplus.support.tools;

import android.util.Log;

/**
 * Records an unexpected exception that the caller handles by giving up the current step.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
