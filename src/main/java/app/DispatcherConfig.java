/*
 * Holds the settings of an event dispatcher and picks platform-dependent defaults. logger and
 * mainPoster return an explicit value when one is set; otherwise they build one from the main
 * looper if it can be reached.
 */
package app;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DispatcherConfig {

    /**
     * One cached thread pool is shared by every config that keeps the default executor.
     */
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    boolean logSubscriberExceptions = true;
    boolean logNoSubscriberEvents;
    boolean sendSubscriberExceptionEvent = true;
    boolean sendNoSubscriberEvent = true;
    boolean throwSubscriberException = true;
    boolean eventInheritance = true;
    boolean sendEvents;
    boolean failOnError;

    MainThreadHandle mainPoster;
    BusLogger logger;
    ExecutorService executorService = DEFAULT_EXECUTOR;
    List<SubscriberIndex> indexes;

    DispatcherConfig() {}

    BusLogger logger() {
        if (logger != null) {
            return logger;
        } else {
            // Output goes to the platform log only when that log is available and a main looper
            // exists; otherwise it goes to the console.
            return BusLogger.LogcatLogger.isLogAvailable() && getMainLooperOrNull() != null ?
                    new BusLogger.LogcatLogger("EventBus") : new BusLogger.ConsoleLogger();
        }
    }

    MainThreadHandle mainPoster() {
        if (mainPoster != null) {
            return mainPoster;
        } else if (BusLogger.LogcatLogger.isLogAvailable()) {
            Object looperOrNull = getMainLooperOrNull();
            // Without a main looper there is no main-thread handle, and null is returned.
            return looperOrNull == null ? null : new MainThreadHandle.LooperHandle((Looper) looperOrNull);
        } else {
            return null;
        }
    }

    Object getMainLooperOrNull() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
