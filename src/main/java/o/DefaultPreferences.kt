package o

/**
 * The values PreferenceCache's map starts from before anything is saved: none.
 */
object DefaultPreferences {
    fun defaultMap(): Map<String, Any> = emptyMap()
}
