// Stand-in for Instabug APM's ExecutionTraceService (Instabug SDK internals, not served by the registry): the interface
// ExecutionTraceHandler implements.
package com.instabug.apm.handler.executiontraces;

import com.instabug.apm.cache.model.ExecutionTraceRecord;

import java.util.List;

public interface ExecutionTraceService {
    int updateTrace(long traceId, long duration);

    long addCustomTrace(long startTime, String name, long endTime);

    List<ExecutionTraceRecord> getExecutionTraces(String sessionId);

    void clearTraces();

    void updateTraceMetadata(long traceId, String key, String value, String operator);

    void endUnfinishedTraces();

    void close();
}
