// Stand-in for Instabug's InstabugSDKLogger (Instabug SDK internals, not served by the registry): errors go to the Android log; the disk-logging level is only kept.
package com.instabug.library.util;

import android.util.Log;

public class InstabugSDKLogger {
    private static volatile int diskLoggingLevel;

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void onDiskLoggingLevelChanged(int level) {
        diskLoggingLevel = level;
    }
}
