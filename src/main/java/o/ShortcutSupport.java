/*
 * Combines the dynamic and pinned shortcut contracts into one type without adding members.
 */
package o;

public interface ShortcutSupport extends DynamicShortcutSupport, PinShortcutSupport {
}
