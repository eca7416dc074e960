// Stand-in for Instabug APM's experiment handler (Instabug SDK internals, not served by the registry).
package com.instabug.apm.handler.experiment;

public interface ExperimentHandler {
    void onSessionEnded(String sessionId);
}
