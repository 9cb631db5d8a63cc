package net.jalvinex.wansviewplus.support.tools;

import android.os.SystemClock;

/**
 * Drops repeated actions: isWithinInterval() tells whether less than the interval has passed since
 * the last recorded action.
 */
public class ClickThrottle {
    private static final long INTERVAL_MS = 500;
    private long lastTime;

    public boolean isWithinInterval() {
        return lastTime != 0 && SystemClock.elapsedRealtime() - lastTime < INTERVAL_MS;
    }

    public void recordTime() {
        lastTime = SystemClock.elapsedRealtime();
    }
}
