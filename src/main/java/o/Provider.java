package o;

/**
 * What DynamicShortcutsProvider extends.
 */
public interface Provider {
}
