package o;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class setCounter {

    /**
     * Shared zero-length array, so with nothing planted the forwarding loops run zero times and
     * need no null check.
     */
    private static final Tree[] emptyTrees = new Tree[0];

    private static final List<Tree> forest = new ArrayList<Tree>();

    /**
     * Volatile so every thread sees the latest array. Each forwarding loop reads it once, so a
     * swap during a call leaves that call on the old array.
     */
    static volatile Tree[] trees = emptyTrees;

    /**
     * Log a debug message with optional format args.
     */
    public static void debug(String message, Object... args) {
        tree.debug(message, args);
    }

    /**
     * Log an error exception.
     */
    public static void error(Throwable t) {
        tree.error(t);
    }

    /**
     * Log an exception, under the name the product view model calls.
     */
    public static void getActivityToken(Throwable t) {
        error(t);
    }

    /**
     * Log an info message with optional format args.
     */
    public static void info(String message, Object... args) {
        tree.info(message, args);
    }

    /**
     * Log an error message with optional format args.
     */
    public static void error(String message, Object... args) {
        tree.error(message, args);
    }

    /**
     * Log an error exception and a message with optional format args.
     */
    public static void error(Throwable t, String message, Object... args) {
        tree.error(t, message, args);
    }

    /**
     * Log a debug exception.
     */
    public static void debug(Throwable t) {
        tree.debug(t);
    }

    /**
     * Tree that forwards every call to all planted trees.
     */
    private static final Tree tree = new Tree() {


        // Every public method is overridden to fan out to each planted tree, so this tree's own
        // prepareLog and log never run.
        @Override public void debug(String message, Object... args) {
            for (Tree tree : trees) {
                tree.debug(message, args);
            }
        }

        @Override public void error(Throwable t) {
            for (Tree tree : trees) {
                tree.error(t);
            }
        }


        @Override public void info(String message, Object... args) {
            for (Tree tree : trees) {
                tree.info(message, args);
            }
        }

        @Override public void error(String message, Object... args) {
            for (Tree tree : trees) {
                tree.error(message, args);
            }
        }

        @Override public void error(Throwable t, String message, Object... args) {
            for (Tree tree : trees) {
                tree.error(t, message, args);
            }
        }

        @Override public void debug(Throwable t) {
            for (Tree tree : trees) {
                tree.debug(t);
            }
        }


        // Never reached, because every public method above forwards instead of formatting.
        // Throwing makes a missed override fail loudly.
        @Override protected void log(int priority, String tag, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }
    };

    /**
     * Base for a log destination. Subclasses implement log; the level methods apply filtering and
     * build the text first.
     */
    public static abstract class Tree {
        /**
         * Log a debug message with optional format args.
         */
        public void debug(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        /**
         * Log a debug exception.
         */
        public void debug(Throwable t) {
            prepareLog(Log.DEBUG, t, null, new Object[0]);
        }

        /**
         * Log an info message with optional format args.
         */
        public void info(String message, Object... args) {
            prepareLog(Log.INFO, null, message, args);
        }

        /**
         * Log an error message with optional format args.
         */
        public void error(String message, Object... args) {
            prepareLog(Log.ERROR, null, message, args);
        }

        /**
         * Log an error exception and a message with optional format args.
         */
        public void error(Throwable t, String message, Object... args) {
            prepareLog(Log.ERROR, t, message, args);
        }

        /**
         * Log an error exception.
         */
        public void error(Throwable t) {

            prepareLog(Log.ERROR, t, null, new Object[0]);
        }

        /**
         * Return whether a message at {@code priority} should be logged.
         *
         * @deprecated Use {@link #isLoggable(String, int)}.
         */
        @Deprecated @SuppressWarnings({"UnusedParameters", "MethodCanBeStatic"})
        protected boolean isLoggable(int priority) {

            // The default lets every priority through. Override this or the tag-aware overload to
            // filter.
            return true;
        }

        /**
         * Return whether a message at {@code priority} or {@code tag} should be logged.
         */
        protected boolean isLoggable(String tag, int priority) {
            // Delegates, so a subclass that overrides only the priority form still filters.
            return isLoggable(priority);
        }

        /**
         * Formats the message, appends the stack trace of {@code t} if there is one, and passes the result to {@link #log}.
         */
        private void prepareLog(int priority, Throwable t, String message, Object... args) {
            // Consume tag even when message is not loggable so that next message is correctly tagged.
            String tag = getTag();
            if (!isLoggable(tag, priority)) {
                return;
            }
            // An empty message counts as absent, so a throwable alone logs just its stack trace.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = getStackTraceString(t);
            } else {
                // Formatting runs only when args are given, so text like "100%" with no args is
                // logged as is instead of going through String.format.
                if (args != null && args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    // The stack trace goes on its own line after the formatted text.
                    message += "\n" + getStackTraceString(t);
                }
            }

            log(priority, tag, message, t);
        }

        /**
         * Formats the message, additional info can be appended.
         */
        protected String formatMessage(String message, Object[] args) {
            return String.format(message, args);
        }

        /**
         * Write a log message to its destination. Called for all level-specific methods by default.
         *
         * @param priority Log level. See {@link android.util.Log} for constants.
         * @param tag Explicit tag. Maybe be {@code null}.
         * @param message Formatted log message. May not be {@code null}.
         * @param t Accompanying exceptions. May be {@code null}.
         */
        protected abstract void log(int priority, String tag, String message, Throwable t);


        private final ThreadLocal<String> explicitTag = new ThreadLocal<String>();


        /**
         * Returns the stack trace of the given Throwable as a string.
         */
        private String getStackTraceString(Throwable t) {
            // The writer grows past 256 chars as needed. Flushing before reading leaves nothing
            // buffered in the PrintWriter.
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        /**
         * Returns this thread's tag and clears it, so a tag applies to one message only. Null when
         * none is set.
         */
        String getTag() {

            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }
    }
}
