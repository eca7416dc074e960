package o;

/**
 * The event logger a ConfigComponent is set up with; no caller reads a member of it.
 */
public interface EventLogger {
}
