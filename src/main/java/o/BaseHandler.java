package o;

/**
 * Common type of the scroll handlers.
 */
public interface BaseHandler {
}
