package utils;

/**
 * Timing of the code rotation: codes change at every multiple of the period since the epoch.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getMillisTillNextRotation(int period) {
        final long periodMillis = period * 1000L;
        return periodMillis - System.currentTimeMillis() % periodMillis;
    }
}
