package o;

/** The pinned-shortcut side of {@link ShortcutSupport}; it declares no members (none is called). */
interface PinShortcutSupport {
}
