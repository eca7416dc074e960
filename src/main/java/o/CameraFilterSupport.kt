package o

import android.content.Context
import com.belsarel.lib.base.LykaBaseApplication
import org.json.JSONObject

/**
 * Keeps the AR camera's saved filter values (CameraFilterConfig) in the app's preferences as one JSON object; values come
 * back as strings, null until first written.
 */
class FilterStorage {

    private val preferences
        get() = LykaBaseApplication.getAppContext().getSharedPreferences("camera_filters", Context.MODE_PRIVATE)

    fun extraCommand(): Map<String, Any>? {
        val json = JSONObject(preferences.getString(KEY_VALUES, null) ?: return null)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    fun write(values: Map<String, Any>) {
        preferences.edit().putString(KEY_VALUES, JSONObject(values).toString()).apply()
    }

    private companion object {
        const val KEY_VALUES = "values"
    }
}

/** One adjustment tab of the AR camera's custom filter (CameraFilterConfig.groups); only "Filter" opens the colour filters. */
class FilterGroup(val title: String, val opensFilters: Boolean)
