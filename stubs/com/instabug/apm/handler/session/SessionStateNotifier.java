// Stand-in for Instabug APM's session-state notifier (Instabug SDK internals, not served by the registry): the SDK
// tells its session observers; none are registered in this build, so a start goes to the Android log.
package com.instabug.apm.handler.session;

import android.util.Log;

import com.instabug.apm.cache.model.ExecutionTraceRecord;
import com.instabug.apm.cache.model.SessionRecord;

import java.util.List;

public final class SessionStateNotifier {
    private SessionStateNotifier() {
    }

    public static void onSessionStarted(SessionRecord session, List<ExecutionTraceRecord> traces) {
        Log.d("IBG-APM", "Session #" + session.getId() + " started");
    }
}
