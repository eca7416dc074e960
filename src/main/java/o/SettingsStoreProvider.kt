/*
 * Supplies the SettingsStore instance for the view model's lazy settingsStore property.
 */
package o

internal object SettingsStoreProvider : () -> SettingsStore {
    override fun invoke(): SettingsStore = SettingsStore.get()
}
