package app

/**
 * The intro saves the device id and country where the rest of the app reads them.
 */
typealias DevicePreferences = o.PreferenceCache
