/*
 * Tracks the single running APM session and saves session lifecycle changes through the session
 * cache. startSession builds one start task, which creates the session record on the session
 * executor under the plugin-wide lock and then announces it together with its execution traces.
 * endSession clears the current record at once and writes the finished record asynchronously. The
 * current record is read and written only through synchronized accessors. A start task is not
 * rebuilt until endSession clears it, so repeated start calls in between do nothing.
 */
package com.instabug.apm.handler.session;

import com.instabug.apm.APMPlugin;
import com.instabug.apm.cache.handler.session.SessionCache;
import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.configuration.ApmConfiguration;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.handler.experiment.ExperimentHandler;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.internal.utils.stability.execution.Executable;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;
import com.instabug.library.model.common.Session;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SessionHandlerImpl implements SessionHandler {

    private final ApmConfiguration configuration;
    private final SessionCache sessionCache;
    private final ExceptionHandler exceptionHandler;
    private final ApmLogger logger;
    /**
     * Null whenever no session is running; it is volatile and is also guarded by the instance lock
     * in its accessors.
     */
    private volatile SessionRecord currentSession;
    private final Executor executor;
    /**
     * Set by the first startSession after construction or after endSession, and cleared by
     * endSession. While it is set, further startSession calls are ignored, even if the session has
     * not been created yet.
     */
    private Runnable startTask;

    public SessionHandlerImpl(ApmConfiguration configuration, SessionCache sessionCache,
                              ExceptionHandler exceptionHandler, ApmLogger logger) {
        this.configuration = configuration;
        this.sessionCache = sessionCache;
        this.exceptionHandler = exceptionHandler;
        this.logger = logger;
        this.executor = ServiceLocator.getSessionExecutor();
    }

    private void setCurrentSession(SessionRecord session) {
        synchronized (this) {
            currentSession = session;
        }
    }

    private Runnable createStartTask(final Session session) {

        return new Runnable() {
            @Override
            public void run() {
                exceptionHandler.execute(new Executable() {
                    @Override
                    public void execute() {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (APMPlugin.lock) {
                                    // Rechecked under the lock because the check in startSession
                                    // runs on the caller's thread before this task is queued, so
                                    // another start could have won in the meantime.
                                    if (getCurrentSessionRecord() == null) {

                                        setCurrentSession(sessionCache.createSession(session));
                                        SessionRecord record = getCurrentSessionRecord();
                                        // createSession may return null; then no one is notified
                                        // and the current session stays null.
                                        if (record != null)
                                            SessionStateNotifier.onSessionStarted(record, sessionCache.getExecutionTraces(record.getId()));
                                    } else {
                                        logger.warn("Attempted to start session while " +
                                                "another session is already running. Skipping..");
                                    }
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    public SessionRecord getSessionById(String session_id) {
        return sessionCache.getSessionById(session_id);
    }

    @Override
    public List<SessionRecord> getAllSessions() {
        return sessionCache.getAllSessions();
    }

    @Override
    public void deleteOldSessions(int max_stored_sessions) {
        sessionCache.deleteOldSessions(max_stored_sessions);
    }

    @Override
    public void startSession(final Session session) {
        if (configuration.isApmEnabled() && getCurrentSessionRecord() == null) {
            if (startTask == null) {
                startTask = createStartTask(session);
                // Checked again right before the new task runs. If APM was turned off in between,
                // the task stays stored but unrun, and later starts skip it until endSession
                // clears it.
                if (configuration.isApmEnabled()) {
                    startTask.run();
                }
            }
        }
    }

    @Override
    public void persistSessionMetadata(final String session_id, final long traceCount, final int total_storage) {
        // Runs on the metadata executor, so the write happens after this method returns, with no
        // ordering against writes made on the session executor.
        ServiceLocator.getSessionMetadataExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sessionCache.updateSessionMetadata(session_id, traceCount, total_storage);
            }
        });
    }

    @Override
    public void deleteSessionsByIds(List<String> sessionsToDelete, int total_storage) {
        sessionCache.deleteSessionsByIds(sessionsToDelete, total_storage);
    }

    @Override
    public Session getCurrentSession() {
        return getCurrentSessionRecord();
    }

    @Override
    public void endSession(final int network_sessions_limit) {
        exceptionHandler.execute(new Executable() {
            @Override
            public void execute() {
                // Clearing the task first lets the next startSession build a new one, even when no
                // session was running.
                startTask = null;
                final SessionRecord session = getCurrentSessionRecord();
                if (session != null) {
                    long endTimestamp = System.nanoTime();
                    // Duration uses the monotonic clock converted to microseconds, e.g. start
                    // 5,000,000,000 ns and end 7,500,000,000 ns give 2,500,000 µs.
                    long microDuration = TimeUnit.NANOSECONDS.toMicros(endTimestamp - session.getStartNanoTime());
                    final SessionRecord sessionRecord = new SessionRecord(session.getId(), session.getCoreSessionId(), session.getOs(),
                            session.getAppVersion(), session.getUuid(), microDuration, session.getStartTimestampMicros(), session.getStartNanoTime(), network_sessions_limit, -1);
                    // The in-memory session is cleared before the cache write is queued, so a new
                    // session can start while the old record is still being saved.
                    setCurrentSession(null);

                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            sessionCache.updateSession(sessionRecord);
                        }
                    });

                    ExperimentHandler exHandler = ServiceLocator.getExperimentHandler();
                    if (exHandler != null)
                        exHandler.onSessionEnded(sessionRecord.getId());

                    logger.debug("Ending session #" + sessionRecord.getId());
                } else {
                    logger.warn("Attempted to end session without calling start");
                }
            }
        });

    }

    public SessionRecord getCurrentSessionRecord() {
        synchronized (this) {
            return currentSession;
        }
    }

}
