package app;

import common.DebugTree;

/**
 * Twitter Kit's Twitter.getLogger() under the name app.GuestSessionProvider calls: its debug lines go to the Android log
 * (common.DebugTree).
 */
public final class LoggerRegistry {
    private LoggerRegistry() {
    }

    public static DebugTree getLogger() {
        return DebugTree.INSTANCE;
    }
}
