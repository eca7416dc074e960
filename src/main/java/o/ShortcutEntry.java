package o;

/** The shortcut a {@link ShortcutRankSettings} ranks; only its identity (equals, hashCode) is read. */
class ShortcutEntry {
}
