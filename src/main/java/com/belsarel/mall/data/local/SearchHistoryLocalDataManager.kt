package com.belsarel.mall.data.local

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.mall.core.app.ShopModuleApp

object SearchHistoryLocalDataManager {
    private const val PREFS_FILE_KEY = "PREFS_FILE_KEY_SEARCH_HISTORY"
    private val sharedPreferences =
        ShopModuleApp.appContext?.getSharedPreferences(PREFS_FILE_KEY, Context.MODE_PRIVATE)




    // To save the search history in list of strings locally
    fun setSearchHistoryData(key: String, value: List<String>) {
        // The list is stored as one JSON array string, so each save replaces the whole history for
        // that key.
        val searchHistoryJson = Gson().toJson(value)
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            editor.putString(key, searchHistoryJson)
            editor.commit()
        }
    }


    // To get the search history from the local storage
    fun getSearchHistoryData(key: String): List<String> {
        val searchHistoryJson = sharedPreferences?.getString(key, "")
        val type = object : TypeToken<List<String>>() {}.type
        // Gson yields null for the "" default or a missing file, so an unknown key gives an empty
        // mutable list.
        return Gson().fromJson(searchHistoryJson, type) ?: ArrayList()
    }


    // To clear the search history by the key value
    fun clearSearchHistory(key: String) {
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            // Removes only this key's history and leaves the other keys' lists in place.
            editor.remove(key)
            editor.commit()
        }
    }


    // To clear all the search history from the local storage
    fun clearAllHistoryLocalCached() {
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            editor.clear()
            editor.commit()
        }
    }
}
