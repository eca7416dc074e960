/*
 * Loads the native library once at class load, then hands each Context's hashCode to native
 * functions as an int key.
 */
package sg.galreno.extralib.xhookwrapper;

import android.content.Context;

public class XHookWrapper {
    static {
        try {
            // Load failures are swallowed, so a missing library only surfaces as
            // UnsatisfiedLinkError on a native call.
            System.loadLibrary("xhwrapper");
        } catch (Throwable e) {
        }
    }

    public static native void nativeClear(int context);

    public static native void nativeHookKSYReleaseCrash(int context);

    public static void hookKsyReleaseCrash(Context context) {
        nativeHookKSYReleaseCrash(context.hashCode());
    }

    public static void clear(Context context) {
        nativeClear(context.hashCode());
    }
}
