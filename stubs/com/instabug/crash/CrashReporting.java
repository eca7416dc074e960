// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): crash reporting settings.
package com.instabug.crash;

import com.instabug.library.Feature;

public class CrashReporting {
    public static void setNDKCrashesState(Feature.State state) {
    }
}
