// Stand-in for Instabug APM's plugin (Instabug SDK internals, not served by the registry): only the lock
// SessionHandlerImpl starts sessions under.
package com.instabug.apm;

public final class APMPlugin {
    public static final Object lock = new Object();

    private APMPlugin() {
    }
}
