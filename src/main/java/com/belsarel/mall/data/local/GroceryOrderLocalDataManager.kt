package com.belsarel.mall.data.local

import android.content.Context
import com.belsarel.mall.core.app.ShopModuleApp

/**
 * to save the user Grocery City and Province selection
 * and the Grocery orders badge flags
 **/
object GroceryOrderLocalDataManager {
    /**
     * Captured once on first access, so a null appContext at that moment turns every call here
     * into a no-op.
     */
    private const val PREFS_FILE_KEY = "PREFS_FILE_KEY_GROCERY_ORDER"
    private val sharedPreferences =
        ShopModuleApp.appContext?.getSharedPreferences(PREFS_FILE_KEY, Context.MODE_PRIVATE)
    private const val GROCERY_CITY_KEY = "GROCERY_CITY_KEY"
    private const val GROCERY_PROVINCE_KEY = "GROCERY_PROVINCE_KEY"
    /**
     * These public keys go to setGroceryOrdersBadge and getGroceryOrdersBadge; they share one file
     * with the city and province keys.
     */
    const val GROCERY_ORDER_PROCESSING_KEY = "GROCERY_ORDER_PROCESSING_KEY"
    const val GROCERY_ORDER_IN_TRANSIT_KEY = "GROCERY_ORDER_IN_TRANSIT_KEY"

    fun setGroceryCity(city: String) {
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            editor.putString(GROCERY_CITY_KEY, city)
            editor.commit()
        }
    }

    fun getGroceryCity(): String {
        return sharedPreferences?.getString(GROCERY_CITY_KEY, "") ?: ""
    }

    /**
     * The parameter is named city but is stored under the province key.
     */
    fun setGroceryProvince(city: String) {
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            editor.putString(GROCERY_PROVINCE_KEY, city)
            editor.commit()
        }
    }

    fun getGroceryProvince(): String {
        return sharedPreferences?.getString(GROCERY_PROVINCE_KEY, "") ?: ""
    }


    // To save the badge flag locally for Grocery orders under the given key
    fun setGroceryOrdersBadge(key: String, hasBadge: Boolean = true) {
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            // Any key is accepted, so a key already holding a string value would be replaced by a
            // boolean here.
            editor.putBoolean(key, hasBadge)
            editor.commit()
        }
    }




    // To get the Grocery orders local badge flag via the key
    fun getGroceryOrdersBadge(key: String): Boolean {
        // A key that was never set reads as no badge.
        return sharedPreferences?.getBoolean(key, false) ?: false
    }


    fun clearAllData() {
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            // Wipes the city, the province and both badge flags together.
            editor.clear()
            editor.commit()
        }
    }
}
