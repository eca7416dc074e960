// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): its log goes to Android's log.
package com.instabug.library.logging;

import android.util.Log;

public class InstabugLog {
    private static final String TAG = "InstabugLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
