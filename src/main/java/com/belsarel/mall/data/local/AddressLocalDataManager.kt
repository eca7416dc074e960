/*
 * Stores a default address id and a last-modified value as strings in a private SharedPreferences
 * file, each with a getter and setter. Getters return an empty string when nothing is stored or
 * preferences are null.
 */
package com.belsarel.mall.data.local

import android.content.Context
import com.belsarel.mall.core.app.ShopModuleApp

/**
 * to save current default address Id and the addresses last modified date
 **/


object AddressLocalDataManager {
    private const val PREFS_FILE_KEY = "PREFS_FILE_KEY_ADDRESS"
    /**
     * Read once when the object is first used, so a null appContext then leaves every read empty
     * and every write a no-op.
     */
    private val sharedPreferences =
        ShopModuleApp.appContext?.getSharedPreferences(PREFS_FILE_KEY, Context.MODE_PRIVATE)
    private const val DEFAULT_ADDRESS_ID = "DEFAULT_ADDRESS_ID"
    private const val ADDRESS_LAST_MODIFIED_DATE = "ADDRESS_LAST_MODIFIED_DATE"

    fun getDefaultAddressId(): String {
        return sharedPreferences?.getString(DEFAULT_ADDRESS_ID, "") ?: ""
    }

    fun setDefaultAddressId(addressId: String) {
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            editor.putString(DEFAULT_ADDRESS_ID, addressId)
            // commit writes to disk synchronously on the calling thread.
            editor.commit()
        }
    }

    fun getAddressLastModifiedDate(): String {
        return sharedPreferences?.getString(ADDRESS_LAST_MODIFIED_DATE, "") ?: ""
    }

    fun setAddressLastModifiedDate(lastModified: String) {
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            editor.putString(ADDRESS_LAST_MODIFIED_DATE, lastModified)
            editor.commit()
        }
    }
}
