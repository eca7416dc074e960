package com.belsarel.mall.data.local

import android.content.Context
import com.belsarel.mall.core.app.ShopModuleApp

object PurchasesOrderLocalDataManager {
    /**
     * Null if appContext was null on first access; badges then always read false and are never
     * saved.
     */
    private const val PREFS_FILE_KEY = "PREFS_FILE_KEY_PURCHASES_ORDER"
    private val sharedPreferences =
        ShopModuleApp.appContext?.getSharedPreferences(PREFS_FILE_KEY, Context.MODE_PRIVATE)
    const val PURCHASE_ORDER_PROCESSING_KEY = "PURCHASE_ORDER_PROCESSING_KEY"
    const val PURCHASE_ORDER_IN_TRANSIT_KEY = "PURCHASE_ORDER_IN_TRANSIT_KEY"



    // To save the badge flag locally for Purchases orders under the given key
    fun setPurchasesOrdersBadge(key: String, hasBadge: Boolean = true) {
        // hasBadge defaults to true, so clearing a badge needs an explicit false.
        sharedPreferences?.let { preferences ->
            val editor = preferences.edit()
            editor.putBoolean(key, hasBadge)
            editor.commit()
        }
    }


    // To get the Purchases orders local badge flag via the key
    fun getPurchasesGroceryOrdersBadge(key: String): Boolean {
        // Returns false for a key that was never written.
        return sharedPreferences?.getBoolean(key, false) ?: false
    }
}
