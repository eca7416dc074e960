// Stand-in for Instabug's ActionsOrchestrator (Instabug SDK internals, not served by the registry): runs the added actions in order on one worker thread.
package com.instabug.library.internal.orchestrator;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActionsOrchestrator {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final List<Action> workerThreadActions = new ArrayList<>();

    public static ActionsOrchestrator obtainOrchestrator() {
        return new ActionsOrchestrator();
    }

    public ActionsOrchestrator addWorkerThreadAction(Action action) {
        workerThreadActions.add(action);
        return this;
    }

    public void orchestrate() {
        final List<Action> actions = new ArrayList<>(workerThreadActions);
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                for (Action action : actions) {
                    try {
                        action.run();
                    } catch (Exception e) {
                        Log.e("IBG-Core", "Action failed: " + e.getMessage(), e);
                    }
                }
            }
        });
    }
}
