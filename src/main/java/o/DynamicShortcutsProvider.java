/*
 * A Provider that can also return a ShortcutSet on request through getShortcuts.
 */
package o;

public interface DynamicShortcutsProvider extends Provider {

  ShortcutSet getShortcuts();

}
