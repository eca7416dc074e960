// Stand-in for Instabug APM's ServiceLocator (Instabug SDK internals, not served by the registry): the session
// executors the first commit's SessionHandlerImpl works on, one thread each. No Instabug server is reachable, so no
// experiments are fetched: there is no experiment handler.
package com.instabug.apm.di;

import com.instabug.apm.handler.experiment.ExperimentHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ServiceLocator {
    private static final Executor sessionExecutor = Executors.newSingleThreadExecutor();
    private static final Executor sessionMetadataExecutor = Executors.newSingleThreadExecutor();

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
}
