// Stand-in for Instabug's NonFatals (Instabug SDK internals, not served by the registry): a reported non-fatal goes to the Android log.
package com.instabug.library.diagnostics.nonfatals;

import android.util.Log;

public final class NonFatals {
    private NonFatals() {
    }

    public static void reportNonFatal(Throwable throwable, String message) {
        Log.e("IBG-Core", message, throwable);
    }
}
