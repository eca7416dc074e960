/*
 * Defines a two-method logging contract keyed on java.util.logging levels, with two
 * implementations. AndroidLogger writes to Android's Log under a fixed tag and maps each Level's
 * integer value to an Android priority. ConsoleLogger prints to standard output. A static check
 * records whether android.util.Log can be loaded, so callers can test isAvailable before choosing
 * AndroidLogger.
 */
package o;

import android.util.Log;

import java.util.logging.Level;

public interface Logger {

    public static class AndroidLogger implements Logger {
        static final boolean ANDROID_AVAILABLE;
        private final String tag;

        static {
            // Class.forName throws when the class cannot be found; cls then stays null and
            // ANDROID_AVAILABLE becomes false.
            Class cls = null;
            try {
                cls = Class.forName("android.util.Log");
            } catch (ClassNotFoundException e) {
            }
            boolean z = cls != null;
            ANDROID_AVAILABLE = z;
        }

        public static boolean isAvailable() {
            return ANDROID_AVAILABLE;
        }

        public AndroidLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public void log(Level level, String message) {
            // OFF is skipped because its intValue is Integer.MAX_VALUE, which would otherwise map
            // to priority 6.
            if (level != Level.OFF) {
                Log.println(toAndroidPriority(level), this.tag, message);
            }
        }

        @Override
        public void log(Level level, String message, Throwable throwable) {
            if (level != Level.OFF) {
                // The stack trace follows a newline, so the message and trace land in one log
                // entry.
                Log.println(toAndroidPriority(level), this.tag, message + "\n" + Log.getStackTraceString(throwable));
            }
        }

        protected int toAndroidPriority(Level level) {
            // Bands by intValue: below 500 (FINER, FINEST) gives 2, 500 to 799 (FINE, CONFIG)
            // gives 3, INFO at 800 gives 4, WARNING at 900 gives 5, SEVERE at 1000 gives 6. These
            // numbers equal Log.VERBOSE through Log.ERROR.
            int levelValue = level.intValue();
            if (levelValue < 800) {
                return levelValue < 500 ? 2 : 3;
            } else {
                if (levelValue < 900) {
                    return 4;
                }
                if (levelValue < 1000) {
                    return 5;
                }
                return 6;
            }
        }
    }

    public static class ConsoleLogger implements Logger {
        @Override
        public void log(Level level, String message) {
            System.out.println("[" + level + "] " + message);
        }

        @Override
        public void log(Level level, String message, Throwable throwable) {
            // The level prints through Level.toString, for example "[INFO] started".
            System.out.println("[" + level + "] " + message);
            throwable.printStackTrace(System.out);
        }
    }

    void log(Level level, String str);

    void log(Level level, String str, Throwable th);
}
