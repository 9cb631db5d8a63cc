package net.jalvinex.wansviewplus.util;

import android.os.SystemClock;

/**
 * Drops repeated taps: once locked, isLocked answers true for the next half second.
 */
public class ClickTimeLock {
    private static final long LOCK_MILLIS = 500;
    private long lockedAt = -1;

    public boolean isLocked() {
        return lockedAt >= 0 && SystemClock.elapsedRealtime() - lockedAt < LOCK_MILLIS;
    }

    public void lock() {
        lockedAt = SystemClock.elapsedRealtime();
    }
}
