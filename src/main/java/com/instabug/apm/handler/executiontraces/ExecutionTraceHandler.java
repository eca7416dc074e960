/*
 * Records execution traces in two stores: traces started during a session go to the session-bound
 * cache manager with the session id, and traces started with no session go to the standalone trace
 * cache. Updates and metadata changes look in whichever store holds the trace id, so callers need
 * only the id that addCustomTrace returns. After each session-bound insert, the session's stored
 * trace count is bumped. endUnfinishedTraces closes the open traces of the current session on a
 * background thread. updateTrace and addCustomTrace share the instance lock.
 */
package com.instabug.apm.handler.executiontraces;

import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceCacheManager;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceCache;
import com.instabug.apm.cache.handler.session.SessionCacheHandler;
import com.instabug.apm.cache.model.ExecutionTraceRecord;
import com.instabug.apm.configuration.ApmConfiguration;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.model.common.Session;

import java.util.List;

public class ExecutionTraceHandler implements ExecutionTraceService {
    /**
     * Every collaborator comes from the service locator when the object is built, so the locator
     * must be ready first. sessionCache is null-checked wherever it is used.
     */
    private ExecutionTraceCacheManager cacheHandler = ServiceLocator.getExecutionTraceCacheManager();
    private ExecutionTraceCache traceCache = ServiceLocator.getExecutionTraceCache();
    private ApmLogger logger = ServiceLocator.getApmLogger();
    private SessionHandler sessionHandler = ServiceLocator.getSessionHandler();
    private SessionCacheHandler sessionCache = ServiceLocator.getSessionCacheHandler();
    private ApmConfiguration configuration = ServiceLocator.getApmConfiguration();

    private int getCachedTraceCount(String sessionId, long maxDate) {
        return cacheHandler.countTraces(sessionId, maxDate);
    }

    @Override
    public int updateTrace(long traceId, long duration) {
        synchronized (this) {
            int rowUpdated;
            // The session-bound store wins when it has the id; otherwise the update goes to the
            // standalone cache. The last argument tells the store whether no session is running at
            // update time.
            if (cacheHandler.hasTrace(traceId)) {
                rowUpdated = cacheHandler.updateTrace(traceId, duration, sessionHandler.getCurrentSession() == null);
            } else {
                rowUpdated = traceCache.updateTrace(traceId, duration, sessionHandler.getCurrentSession() == null);
            }
            return rowUpdated;
        }
    }

    @Override
    public long addCustomTrace(long startTime, String name, long endTime) {
        synchronized (this) {
            // -1 is returned only when there is no session and the standalone insert fails.
            // Otherwise the start time doubles as the trace id, so two traces with the same start
            // time share an id.
            long traceId = -1;
            Session session = sessionHandler.getCurrentSession();
            if (session == null) {
                boolean isSuccess = traceCache.insertCustomTrace(startTime, name, endTime, true);
                if (isSuccess) {
                    traceId = startTime;
                }
            } else {
                // With a running session the id is returned even when the insert fails
                traceId = startTime;
                boolean isSuccess = cacheHandler.insertCustomTrace(startTime, session.getId(), name, endTime, false);
                if (isSuccess) {
                    if (sessionCache != null) {
                        sessionCache.incrementTraceCount(session.getId(), 1);
                        // A fresh count from the cache manager replaces the incremented value only
                        // when it is positive, so a zero count leaves the increment in place.
                        int count = getCachedTraceCount(session.getId(), configuration.getMaxTracesPerSession());
                        if (count > 0) {
                            sessionCache.setTraceCount(session.getId(), count);
                        }
                    }
                    // Runs after every successful session-bound insert and deletes the trace id
                    // the configuration names for removal.
                    removeTrace(configuration.getTraceToRemove());
                } else {
                    logger.warn("Session meta data was not updated. Failed to insert custom trace " + name);
                }
            }
            return traceId;
        }
    }


    @Override
    public List<ExecutionTraceRecord> getExecutionTraces(String sessionId) {
        return cacheHandler.getTraces(sessionId);
    }

    @Override
    public void clearTraces() {
        cacheHandler.deleteAllTraces();
        traceCache.deleteAllTraces();
        if (sessionCache != null)
            sessionCache.resetTraceCounts();
    }

    public void removeTrace(long traceId) {
        cacheHandler.deleteTrace(traceId);
    }

    @Override
    public void updateTraceMetadata(long traceId, String key, String value, String operator) {
        // Both stores are checked independently, so an id present in each gets the metadata in
        // both.
        if (cacheHandler.hasTrace(traceId)) {
            cacheHandler.updateMetadata(traceId, key, value, operator);
        }
        if (traceCache.hasTrace(traceId)) {
            traceCache.updateMetadata(traceId, key, value, operator);
        }
    }

    public List<ExecutionTraceRecord> getSessionTraces(String sessionId) {
        return cacheHandler.getTracesForSession(sessionId);
    }

    @Override
    public void endUnfinishedTraces() {
        ServiceLocator.getSingleThreadExecutor("execution_traces_stop_thread_executor").execute(new Runnable() {
            @Override
            public void run() {
                Session session = ServiceLocator.getSessionHandler().getCurrentSession();
                if (session != null) {
                    List<ExecutionTraceRecord> traces = getSessionTraces(session.getId());
                    if (traces != null) {
                        for (ExecutionTraceRecord trace : traces) {
                            // A duration of -1 marks a trace as still open. Its duration becomes
                            // now minus start, e.g. start 1000 and now 4500 give 3500. updateTrace
                            // takes the instance lock, so this waits for any insert in progress.
                            if (trace.getDuration() == -1) {
                                updateTrace(trace.getId(), System.currentTimeMillis() - trace.getStartTime());
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public void close() {
        cacheHandler.close();
        traceCache.close();
    }

}
