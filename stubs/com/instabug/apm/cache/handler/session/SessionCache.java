// Stand-in for Instabug APM's session store (Instabug SDK internals, not served by the registry): the calls
// SessionHandlerImpl makes on it.
package com.instabug.apm.cache.handler.session;

import com.instabug.apm.cache.model.ExecutionTraceRecord;
import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.library.model.common.Session;

import java.util.List;

public interface SessionCache {
    SessionRecord createSession(Session coreSession);

    List<ExecutionTraceRecord> getExecutionTraces(String sessionId);

    SessionRecord getSessionById(String sessionId);

    List<SessionRecord> getAllSessions();

    void deleteOldSessions(int maxStoredSessions);

    void updateSessionMetadata(String sessionId, long traceCount, int totalStorage);

    void deleteSessionsByIds(List<String> sessionIds, int totalStorage);

    void updateSession(SessionRecord session);
}
