// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): performance monitoring; traces are timed locally.
package com.instabug.apm;

import com.instabug.apm.model.ExecutionTrace;

public class APM {
    private static volatile boolean enabled = true;
    private static volatile int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** A started trace, or null while APM is off. */
    public static ExecutionTrace startExecutionTrace(String name) {
        return enabled ? new ExecutionTrace(name) : null;
    }
}
