package o;

/**
 * The shortcuts a DynamicShortcutsProvider supplies.
 */
public interface ShortcutSet {
}
