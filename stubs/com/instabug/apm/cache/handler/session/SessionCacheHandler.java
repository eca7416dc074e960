// Stand-in for Instabug APM's session counters (Instabug SDK internals, not served by the registry): the calls the
// ExecutionTraceHandler makes on it.
package com.instabug.apm.cache.handler.session;

public interface SessionCacheHandler {
    void incrementTraceCount(String sessionId, int by);

    void setTraceCount(String sessionId, int count);

    void resetTraceCounts();
}
