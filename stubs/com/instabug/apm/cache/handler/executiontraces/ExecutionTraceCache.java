// Stand-in for Instabug APM's store of the traces started with no session (Instabug SDK internals, not served by the
// registry): the calls ExecutionTraceHandler makes on it.
package com.instabug.apm.cache.handler.executiontraces;

public interface ExecutionTraceCache {
    boolean insertCustomTrace(long startTime, String name, long endTime, boolean noSession);

    boolean hasTrace(long traceId);

    int updateTrace(long traceId, long duration, boolean noSession);

    void updateMetadata(long traceId, String key, String value, String operator);

    void deleteAllTraces();

    void close();
}
