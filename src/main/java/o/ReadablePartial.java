package o;

/**
 * A partial date-time (joda-time's ReadablePartial) that the chronology's fields print; no caller
 * reads a member of it.
 */
public interface ReadablePartial {
}
