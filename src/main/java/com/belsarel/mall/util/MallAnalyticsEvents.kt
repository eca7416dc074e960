/*
 * Builds JSON property sets for two mall analytics events and sends them through Analytics.
 * Add-to-cart properties come from the caller's arguments, with the optional strings included only
 * when non-null. Screen-view properties combine the screen object with ShopModuleApp login, wallet
 * and username state and the current gem total. Each event's properties are logged before it is
 * tracked.
 */
package com.belsarel.mall.util

import android.content.Context
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.util.viewappscreen.AppScreenTrackable
import common.Analytics
import common.GemWallet
import common.Logger
import org.json.JSONObject

class MallAnalyticsEvents(
    private val context: Context
) {
    /**
     * Analytics is created from the context on the first track call and reused afterwards.
     */
    private val analytics by lazy { Analytics(context) }

    fun trackAddToCart(
        distinctId: String,
        mallModule: MallModule,
        productCategory: String? = null,
        categoryId: Int? = null,
        merchantId: String? = null,
        productBrand: String? = null,
        productId: String? = null,
        skuId: String? = null,
        quantity: Int
    ) {
        val properties = JSONObject().apply {
            put(Property.DISTINCT_ID, distinctId)
            put(Property.MALL_MODULE, mallModule.tag)
            productCategory?.let { put(Property.PRODUCT_CATEGORY, it) }
            // With org.json, putting a null value removes the key, so a null categoryId leaves
            // Category ID out.
            put(Property.PRODUCT_CATEGORY_ID, categoryId)
            merchantId?.let { put(Property.MERCHANT_ID, it) }
            productBrand?.let { put(Property.PRODUCT_BRAND, it) }
            productId?.let { put(Property.PRODUCT_ID, it) }
            skuId?.let { put(Property.SKU_ID, it) }
            put(Property.QUANTITY, quantity)
        }
        Logger.d(TAG, "Add Product To Cart properties: $properties")
        // distinctId is used both as the tracking identity and as a property.
        analytics.track(distinctId, Event.ADD_PRODUCT_TO_CART, properties)
    }

    fun trackAppViewScreen(screen: AppScreenTrackable, className: String) {
        val properties = JSONObject().apply {
            put(Property.FEATURE, FEATURE_MALL)
            put(Property.MODULE, screen.module)
            put(Property.SCREEN, screen.screen)
            put(Property.CLASS_NAME, className)
            put(Property.IS_USER_LOGGED, ShopModuleApp.isUserLoggedIn)
            put(Property.IS_WALLET_ACTIVATED, ShopModuleApp.isUserWalletActivated)
            put(Property.USERNAME, ShopModuleApp.getUsername())
            // Each call creates a new GemWallet and reads its total gem balance.
            put(Property.GEM_BALANCE, GemWallet().getBalance().totalGem)
        }
        Logger.d(TAG, "View App Screen properties: $properties")
        // Tracked under the real user id, while the Username property comes from getUsername.
        analytics.track(ShopModuleApp.getUserRealId(), Event.VIEW_APP_SCREEN, properties)
    }

    companion object {
        private const val MALL_ANALYTICS_IS_ENABLED = true
        private const val TAG = "MallAnalyticsEvents"
        const val FEATURE_MALL = "Mall"

        const val NO_CATEGORY_ID = 0
    }

    /**
     * tag is the text sent as the Mall Module property.
     */
    enum class MallModule(val tag: String) {
        PURCHASES("Purchases"),
        GROCERY("Grocery"),
        E_LOAD("E-Load"),
        GAMING_PINS("Gaming Pins"),
        BILLS_PAYMENT("Bills Payment")
    }

    class Event {
        companion object {
            const val VIEW_APP_SCREEN = "View App Screen"
            const val ADD_PRODUCT_TO_CART = "Add Product To Cart"
        }
    }

    /**
     * These strings are the exact JSON keys sent with each event.
     */
    class Property {
        companion object {
            const val DISTINCT_ID = "distinct_id"
            const val FEATURE = "Feature"
            const val MODULE = "Module"
            const val SCREEN = "Screen"
            const val CLASS_NAME = "Class Name"
            const val IS_USER_LOGGED = "Is User Logged"
            const val IS_WALLET_ACTIVATED = "Is Wallet Activated"
            const val USERNAME = "Username"
            const val NUMBER_OF_FOLLOWINGS = "Number of Followings"
            const val NUMBER_OF_FOLLOWERS = "Number of Followers"
            const val LATITUDE = "Latitude"
            const val LONGITUDE = "Longitude"
            const val GEM_BALANCE = "Gem Balance"
            const val MALL_MODULE = "Mall Module"
            const val PRODUCT_CATEGORY = "Product Category"
            const val PRODUCT_CATEGORY_ID = "Category ID"
            const val MERCHANT_ID = "Merchant ID"
            const val PRODUCT_BRAND = "Product Brand"
            const val PRODUCT_ID = "Product ID"
            const val SKU_ID = "SKU ID"
            const val QUANTITY = "Quantity"
        }
    }
}
