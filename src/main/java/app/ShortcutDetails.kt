package app

/** A shortcut's details; Extender is how a ShortcutInfoProvider extends them. No caller reads a member. */
interface ShortcutDetails {
    interface Extender
}
