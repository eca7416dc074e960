/*
 * Shortcut source exposing an enabled flag and its ShortcutDetails.Extender.
 */
package app

interface ShortcutInfoProvider {

    val isEnabled: Boolean

    val extender: ShortcutDetails.Extender
}
