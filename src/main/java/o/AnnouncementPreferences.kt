/*
 * Stores a list of announcement id strings as one Gson JSON string in the private
 * "announcement_pref" preferences file and reads it back. saveIds and loadIds work as a pair, and
 * clearIds removes every key in that file.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AnnouncementPreferences {
    companion object {
        private const val ANNOUNCEMENT_PREF = "announcement_pref"
        private const val ANNOUNCEMENT_IDS = "announcement_ids"
    }

    /**
     * This is null when the provider has no context; every method then does nothing, and loadIds
     * returns null.
     */
    private var prefs: SharedPreferences? = AppModule.AppContextProvider.context()?.getSharedPreferences(ANNOUNCEMENT_PREF, Context.MODE_PRIVATE)

    fun saveIds(list: ArrayList<String>?) {
        val editor = prefs?.edit()
        val json = Gson()
        val jsonString = json.toJson(list)
        editor?.apply { putString(ANNOUNCEMENT_IDS, jsonString) }
        editor?.apply()
    }

    fun loadIds(): ArrayList<String>? {
        val json = Gson()
        val jsonString: String? = prefs?.getString(ANNOUNCEMENT_IDS, null)
        val typeTken = object : TypeToken<ArrayList<String>?>() {}.type
        // Gson returns null for a null string, so loadIds also gives null when nothing has been
        // saved.
        return json.fromJson(jsonString, typeTken)
    }

    fun clearIds() {
        val editor = prefs?.edit()
        editor?.clear()
        editor?.commit()
        editor?.commit()
    }
}
