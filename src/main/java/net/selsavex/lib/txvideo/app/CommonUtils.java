/*
 * Turns raw counts into short strings for log lines: milliseconds as seconds or milliseconds,
 * bytes over an interval as a rate, and bytes as a size, each picking its unit by thresholds of
 * 1000.
 */
package net.selsavex.lib.txvideo.app;

import java.util.Locale;

/**
 * Text forms of the player figures TxVideoManager logs.
 */
public class CommonUtils {

    /**
     * 1500 gives "1.50 sec", 800 gives "800 msec".
     */
    public static String formatedDurationMilli(long duration) {
        if (duration >= 1000) {
            // Locale.US keeps the decimal point a dot on any device language; 1234 gives "1.23
            // sec".
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    /**
     * Bytes per second over an interval of elapsedMilli, as "B/s", "KB/s" or "MB/s".
     */
    public static String formatedSpeed(long bytes, long elapsedMilli) {
        // A zero or negative interval would give an infinite or negative rate, so it is cut short.
        if (elapsedMilli <= 0) {
            return "0 B/s";
        }
        if (bytes <= 0) {
            return "0 B/s";
        }
        // Example: 3000 bytes over 2000 ms is 1500 B/s, which lands in the KB branch as "1.5
        // KB/s".
        float bytesPerSec = ((float) bytes) * 1000.f / elapsedMilli;
        if (bytesPerSec >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB/s", bytesPerSec / 1000 / 1000);
        } else if (bytesPerSec >= 1000) {
            return String.format(Locale.US, "%.1f KB/s", bytesPerSec / 1000);
        } else {
            return String.format(Locale.US, "%d B/s", (long) bytesPerSec);
        }
    }

    /**
     * 2048 gives "2.00 KB", 100 gives "100 B".
     */
    public static String formatedSize(long bytes) {
        // Units are decimal: 1500000 gives "1.50 MB"; negative counts fall to the plain "B"
        // branch.
        if (bytes >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB", ((float) bytes) / 1000 / 1000);
        } else if (bytes >= 1000) {
            return String.format(Locale.US, "%.2f KB", ((float) bytes) / 1000);
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }
}
