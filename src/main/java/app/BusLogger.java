package app;

/**
 * Where the event bus (app.DispatcherConfig, EventBus's builder) logs: the Android log under a tag
 * when android.util.Log is there, else the console.
 */
public interface BusLogger {

    class LogcatLogger implements BusLogger {
        private static final boolean LOG_AVAILABLE = hasAndroidLog();

        private final String tag;

        public LogcatLogger(String tag) {
            this.tag = tag;
        }

        public static boolean isLogAvailable() {
            return LOG_AVAILABLE;
        }

        private static boolean hasAndroidLog() {
            try {
                Class.forName("android.util.Log");
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
    }

    class ConsoleLogger implements BusLogger {
    }
}
