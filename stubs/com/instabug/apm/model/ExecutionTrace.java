// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): a timed trace: it measures from start to end.
package com.instabug.apm.model;

import android.os.SystemClock;

public class ExecutionTrace {
    private final String name;
    private final long startMs = SystemClock.elapsedRealtime();
    private long endMs = -1;

    public ExecutionTrace(String name) {
        this.name = name;
    }

    public void end() {
        if (endMs < 0) endMs = SystemClock.elapsedRealtime();
    }
}
