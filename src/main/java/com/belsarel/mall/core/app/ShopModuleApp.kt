/*
 * Holds the shop module's process-wide state: the app context, the Dagger components, feature
 * flags and the gem balance with its listener. onCreate has to run first, because it stores the
 * context that Synk and the component builders read. Until initDI has run with a non-null context,
 * any access to a lateinit component throws. User identity is read from the current SessionManager
 * session on each call, with fallbacks when there is no session. Order badges are derived from the
 * two local order data managers.
 */
package com.belsarel.mall.core.app

import android.content.Context
import android.content.Intent

import androidx.fragment.app.DialogFragment

import com.belsarel.mall.core.di.AddressCoreComponent
import com.belsarel.mall.core.di.AppModule
import com.belsarel.mall.core.di.DaggerAddressCoreComponent
import com.belsarel.mall.core.di.DaggerOrdersCoreComponent
import com.belsarel.mall.core.di.DaggerProductsCoreComponent
import com.belsarel.mall.core.di.OrdersCoreComponent
import com.belsarel.mall.core.di.ProductsCoreComponent
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.data.local.PurchasesOrderLocalDataManager
import com.belsarel.mall.data.local.SearchHistoryLocalDataManager
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.network.Synk

import io.paperdb.Paper

import session.SessionModule.SessionManager

object ShopModuleApp {
    /**
     * isShopTransactionEnable compares the current user id against this value to turn shop
     * transactions off for that account.
     */
    const val LYKA_SHOP_ID_PROD = 700000097622L
    const val LYKA_SHOP_ID_DEV = 55L
    private var fileAuthorities: String? = null
    /**
     * Each assignment calls the listener with the new value, even when the value has not changed.
     */
    var gemBalance: Double = 0.0
        set(value) {
            field = value
            onUpdateGemBalanceListener?.let {
                it(field)
            }
        }
    /**
     * Only one listener is held at a time, so registering a new one drops the previous one.
     */
    private var onUpdateGemBalanceListener: ((Double) -> Unit)? = null

    fun setFileAuthorities(fileAuthorities: String) {
        this.fileAuthorities = fileAuthorities
    }

    fun getFileAuthorities(): String? {
        return fileAuthorities
    }

    /**
     * Returns true when any of the processing or in-transit badge flags is set, for either
     * purchases or grocery orders.
     */
    fun hasOrderBadge(): Boolean {
        return ((hasPurchasesOrderBadge()) || (hasGroceryOrderBadge()))
    }

    internal fun hasPurchasesOrderBadge(): Boolean {
        return (PurchasesOrderLocalDataManager.getPurchasesGroceryOrdersBadge("PURCHASE_ORDER_PROCESSING_KEY") || PurchasesOrderLocalDataManager.getPurchasesGroceryOrdersBadge("PURCHASE_ORDER_IN_TRANSIT_KEY"))
    }

    internal fun hasGroceryOrderBadge(): Boolean {
        return ((GroceryOrderLocalDataManager.getGroceryOrdersBadge("GROCERY_ORDER_PROCESSING_KEY")) || (GroceryOrderLocalDataManager.getGroceryOrdersBadge("GROCERY_ORDER_IN_TRANSIT_KEY")))
    }

    lateinit var productsCoreComponent: ProductsCoreComponent
    lateinit var ordersCoreComponent: OrdersCoreComponent
    lateinit var buyMoreGemAlertDialog: DialogFragment
    lateinit var addressCoreComponent: AddressCoreComponent
    var appContext: Context? = null
        private set
    var notificationToken = ""
    var mallVisibility: String? = null
    const val REQUEST_ORIGIN_APP = "Shopper-App"
    var allowMallOrders = true
    var allowGroceryOrders = true
    var allowEloadOrders = true
    var allowGamingPinOrders = true
    var allowBillOrders = true
    var isUserBlocked = false
    var isUserLoggedIn = false
    var isUserWalletActivated = false
    var userCountryCode = ""

    /**
     * The context is stored before the other steps because initSynk and initDI read appContext; if
     * it were null they would quietly do nothing.
     */
    fun onCreate(context: Context) {
        this.appContext = context
        initSynk()
        initDI()
        Paper.init(context)
    }

    private fun initSynk() {
        appContext?.let {
            Synk.init(it)
        }
    }

    /**
     * Each component gets its own AppModule built from the same context. If appContext is null,
     * all three lateinit components stay unset.
     */
    fun initDI() {
        appContext?.let {
            productsCoreComponent = DaggerProductsCoreComponent.builder()
                .appModule(AppModule(it)).build()
            ordersCoreComponent = DaggerOrdersCoreComponent.builder()
                .appModule(AppModule(it)).build()
            addressCoreComponent = DaggerAddressCoreComponent.builder()
                .appModule(AppModule(it)).build()
        }
    }

    /**
     * Falls back to "0" when there is no session, no user id, or an empty id, so callers that
     * parse it as a number still get a valid value.
     */
    internal fun getUserRealId(): String {
        SessionManager.getCurrentSession()?.userInfo?.id?.let {
            if (it.isNotEmpty()) {
                return it
            }
        }
        return "0"
    }

    internal val userRealId: String @JvmName("userRealIdValue") get() = getUserRealId()
    internal val username: String @JvmName("usernameValue") get() = getUsername()
    internal val phoneNumber: String @JvmName("phoneNumberValue") get() = getPhoneNumber()

    internal fun getUsername(): String {
        SessionManager.getCurrentSession()?.userInfo?.username?.let {
            if (it.isNotEmpty()) {
                return it
            }
        }
        return ""
    }

    internal fun getPhoneNumber(): String {
        SessionManager.getCurrentSession()?.userInfo?.phoneNumber?.let {
            if (it.isNotEmpty()) {
                return it
            }
        }
        return ""
    }

    /**
     * Drops any earlier listener before storing this one, so only the latest caller is notified.
     */
    fun onAddUpdateGemBalanceListener(onUpdateGemBalanceListener: (Double) -> Unit) {
        removeOnUpdateGemBalanceListener()
        this.onUpdateGemBalanceListener = onUpdateGemBalanceListener
    }

    fun removeOnUpdateGemBalanceListener() {
        this.onUpdateGemBalanceListener?.let {
            this.onUpdateGemBalanceListener = null
        }
    }

    // The buy-gem screen lives outside this module, so it is resolved by class name.
    fun startBuyGemActivity(context: Context) {
        try {
            // The target class is looked up by name at runtime. If it is absent, the exception is
            // printed and no screen opens.
            context.startActivity(Intent(context, Class.forName("o.getTooltipText")))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }


    fun isShopTransactionEnable(): Boolean {
        // For example, with no session the id is "0", and 0 is not 700000097622, so this returns
        // true. It returns false only for the production shop account. The call throws
        // NumberFormatException if the session id is not numeric.
        return getUserRealId().toLong() != LYKA_SHOP_ID_PROD
    }

    fun clearInMemoryData() {
        GroceryShoppingCart.clearCart()
        ShoppingCart.clearCart()
        // The safe calls skip clearing the address table when no database instance is returned.
        ShopDatabase.getDBInstance()?.addressDao()?.clearAddressTable()
        SearchHistoryLocalDataManager.clearAllHistoryLocalCached()
        GroceryOrderLocalDataManager.clearAllData()
    }
}
