// Stand-in for Instabug's InstabugSDKLogger (Instabug SDK internals, not served by the registry): errors go to the Android log.
package com.instabug.library.util;

import android.util.Log;

public class InstabugSDKLogger {
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
