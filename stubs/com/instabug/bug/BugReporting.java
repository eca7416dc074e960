// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): the bug reporter; no reporting screen exists here.
package com.instabug.bug;

import com.instabug.library.Feature;

public class BugReporting {
    public static void setViewHierarchyState(Feature.State state) {
    }

    public static void setShakingThreshold(int threshold) {
    }

    public static void show(int type) {
    }
}
