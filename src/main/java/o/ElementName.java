package o;

/**
 * Name of a layout element; callers only pass it on.
 */
public interface ElementName {
}
