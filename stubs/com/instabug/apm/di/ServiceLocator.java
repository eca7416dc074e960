// Stand-in for Instabug APM's ServiceLocator (Instabug SDK internals, not served by the registry): the session
// executors SessionHandlerImpl works on, one thread each, and the named single-thread executors and
// logger its ExecutionTraceHandler asks for. No Instabug server is reachable, so no experiments are fetched: there is no
// experiment handler; no APM session runs, so there are no trace stores, session store, session handler or configuration.
package com.instabug.apm.di;

import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceCache;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceCacheManager;
import com.instabug.apm.cache.handler.session.SessionCacheHandler;
import com.instabug.apm.configuration.ApmConfiguration;
import com.instabug.apm.handler.experiment.ExperimentHandler;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.apm.logger.internal.ApmLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ServiceLocator {
    private static final Executor sessionExecutor = Executors.newSingleThreadExecutor();
    private static final Executor sessionMetadataExecutor = Executors.newSingleThreadExecutor();
    private static final Map<String, Executor> namedExecutors = new HashMap<>();
    private static final ApmLogger apmLogger = new ApmLogger();

    private ServiceLocator() {
    }

    public static Executor getSessionExecutor() {
        return sessionExecutor;
    }

    public static Executor getSessionMetadataExecutor() {
        return sessionMetadataExecutor;
    }

    public static ExperimentHandler getExperimentHandler() {
        return null;
    }

    public static synchronized Executor getSingleThreadExecutor(String name) {
        Executor executor = namedExecutors.get(name);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            namedExecutors.put(name, executor);
        }
        return executor;
    }

    public static ApmLogger getApmLogger() {
        return apmLogger;
    }

    public static ExecutionTraceCacheManager getExecutionTraceCacheManager() {
        return null;
    }

    public static ExecutionTraceCache getExecutionTraceCache() {
        return null;
    }

    public static SessionCacheHandler getSessionCacheHandler() {
        return null;
    }

    public static SessionHandler getSessionHandler() {
        return null;
    }

    public static ApmConfiguration getApmConfiguration() {
        return null;
    }
}
