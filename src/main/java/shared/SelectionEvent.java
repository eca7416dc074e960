package shared;

/**
 * The event a selector picks data for.
 */
public class SelectionEvent {
}
