/*
 * Wraps a block of code in a platform trace section that opens in the constructor and ends in
 * close(), which suits try-with-resources. When the shared static flag is on, it also logs entry
 * and exit with the elapsed wall-clock milliseconds.
 */
package com.fenriro.sdk.utils;

import android.os.Trace;
import android.util.Log;

/**
 * Replacement for Trace that can also log section timings via logcat.
 */
public final class ATrace implements AutoCloseable {
    public static final String TAG = "ATrace";
    public static boolean sPrintToLogcat = false;

    public final String mSectionName;

    public long mStartTime;

    public static void setPrintToLogcat(boolean printToLogcat) {
        sPrintToLogcat = printToLogcat;
    }

    public ATrace(final String sectionName) {
        mSectionName = sectionName;
        if (sPrintToLogcat) {
            mStartTime = System.currentTimeMillis();
            Log.d(TAG, sectionName + " ===>");
        }
        Trace.beginSection(sectionName);
    }

    @Override
    public void close() {
        // Ends the most recent open section on this thread, so instances must close in reverse
        // creation order.
        Trace.endSection();
        if (sPrintToLogcat) {
            final long end = System.currentTimeMillis();
            Log.d(TAG, mSectionName + "(" + (end - mStartTime) + " ms) <===");
        }
    }
}
