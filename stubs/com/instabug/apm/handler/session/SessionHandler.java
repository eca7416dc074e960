// Stand-in for Instabug APM's SessionHandler (Instabug SDK internals, not served by the registry): the interface the
// SessionHandlerImpl implements.
package com.instabug.apm.handler.session;

import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.library.model.common.Session;

import java.util.List;

public interface SessionHandler {
    SessionRecord getSessionById(String sessionId);

    List<SessionRecord> getAllSessions();

    void deleteOldSessions(int maxStoredSessions);

    void startSession(Session session);

    void persistSessionMetadata(String sessionId, long traceCount, int totalStorage);

    void deleteSessionsByIds(List<String> sessionIds, int totalStorage);

    Session getCurrentSession();

    void endSession(int terminationCode);
}
