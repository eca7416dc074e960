// Stand-in for Instabug APM's ApmLogger (Instabug SDK internals, not served by the registry): writes to the Android log.
package com.instabug.apm.logger.internal;

import android.util.Log;

public class ApmLogger {
    private static final String TAG = "IBG-APM";

    public void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }
}
