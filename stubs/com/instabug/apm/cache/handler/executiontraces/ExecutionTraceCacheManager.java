// Stand-in for Instabug APM's store of the traces of running sessions (Instabug SDK internals, not served by the
// registry): the calls ExecutionTraceHandler makes on it.
package com.instabug.apm.cache.handler.executiontraces;

import com.instabug.apm.cache.model.ExecutionTraceRecord;

import java.util.List;

public interface ExecutionTraceCacheManager {
    boolean insertCustomTrace(long startTime, String sessionId, String name, long endTime, boolean noSession);

    boolean hasTrace(long traceId);

    int updateTrace(long traceId, long duration, boolean noSession);

    void updateMetadata(long traceId, String key, String value, String operator);

    int countTraces(String sessionId, long limit);

    List<ExecutionTraceRecord> getTraces(String sessionId);

    List<ExecutionTraceRecord> getTracesForSession(String sessionId);

    void deleteTrace(long traceId);

    void deleteAllTraces();

    void close();
}
