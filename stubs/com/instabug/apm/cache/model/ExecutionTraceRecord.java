// Stand-in for Instabug APM's cached execution trace (Instabug SDK internals, not served by the registry).
package com.instabug.apm.cache.model;

public class ExecutionTraceRecord {
    private final long id;
    private final long startTime;
    private final long duration;

    public ExecutionTraceRecord(long id, long startTime, long duration) {
        this.id = id;
        this.startTime = startTime;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    /** -1 while the trace has not ended. */
    public long getDuration() {
        return duration;
    }
}
