package o;

/** The dynamic-shortcut side of {@link ShortcutSupport}; it declares no members (none is called). */
interface DynamicShortcutSupport {
}
