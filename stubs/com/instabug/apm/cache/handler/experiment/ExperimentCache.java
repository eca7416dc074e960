// Stand-in for Instabug APM's ExperimentCache (Instabug SDK internals, not served by the registry): the store of a
// session's experiments that com.instabug.apm.cache.handler.experiment.SqlExperimentCache implements.
package com.instabug.apm.cache.handler.experiment;

import java.util.List;

public interface ExperimentCache {
    long saveExperiments(List<String> experiments, String sessionId);

    List<String> getExperiments(String sessionId);

    void clearExperiments();
}
