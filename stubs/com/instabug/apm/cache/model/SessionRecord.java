// Stand-in for Instabug APM's cached session (Instabug SDK internals, not served by the registry): the values the
// SessionHandlerImpl reads and copies when a session ends.
package com.instabug.apm.cache.model;

import com.instabug.library.model.common.Session;

public class SessionRecord implements Session {
    private final String id;
    private final String coreSessionId;
    private final String os;
    private final String appVersion;
    private final String uuid;
    private final long durationMicros;
    private final long startTimestampMicros;
    private final long startNanoTime;
    private final int terminationCode;
    private final int syncStatus;

    public SessionRecord(String id, String coreSessionId, String os, String appVersion, String uuid, long durationMicros,
            long startTimestampMicros, long startNanoTime, int terminationCode, int syncStatus) {
        this.id = id;
        this.coreSessionId = coreSessionId;
        this.os = os;
        this.appVersion = appVersion;
        this.uuid = uuid;
        this.durationMicros = durationMicros;
        this.startTimestampMicros = startTimestampMicros;
        this.startNanoTime = startNanoTime;
        this.terminationCode = terminationCode;
        this.syncStatus = syncStatus;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getCoreSessionId() {
        return coreSessionId;
    }

    public String getOs() {
        return os;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public long getStartTimestampMicros() {
        return startTimestampMicros;
    }

    public long getStartNanoTime() {
        return startNanoTime;
    }
}
