// Stand-in for Instabug APM's configuration (Instabug SDK internals, not served by the registry).
package com.instabug.apm.configuration;

public interface ApmConfiguration {
    boolean isApmEnabled();

    int getMaxTracesPerSession();

    long getTraceToRemove();
}
