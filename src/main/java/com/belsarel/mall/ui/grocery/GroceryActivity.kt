/*
 * Runs the grocery shopping flow in one activity that swaps fragments in R.id.fragment_container
 * and keeps a shared toolbar, search bar and view-cart bar in step with them. Callers start it
 * through the companion openActivity. openActivity stores the screen, remarks and re-order list in
 * companion fields, and initFragment reads them in onCreate to pick the first fragment. Fragments
 * report cart changes back through the GroceryActionListener methods, which recompute totals from
 * the re-order list when it has items and otherwise from GroceryShoppingCart. onBackPressed sets
 * the toolbar state for the fragment about to be uncovered and then pops the back stack.
 * attachBaseContext, onCreate, onResume and onPause each first pass the application context to
 * classes resolved at runtime through RuntimeClassResolver, and rethrow the cause of any failure.
 */
package com.belsarel.mall.ui.grocery

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.belsarel.mall.R
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.ui.grocery.adapter.GroceryShoppingCartAdapter
import com.belsarel.mall.ui.grocery.factory.GroceryFragmentFactory
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.toTwoDecimal

import java.util.ArrayList

import common.AppLogger
import common.RuntimeClassResolver
import common.ScreenTracker

/**
 * Fragments call displayCartSummary, updateTotalPriceSummary and goToProductDetail through
 * GroceryActionListener. View.OnFocusChangeListener lets a focused search view open the
 * search-history fragment.
 */
class GroceryActivity : AppCompatActivity(), GroceryActionListener, View.OnFocusChangeListener {

    /**
     * Companion fields are static, so values written by openActivity outlive any single instance
     * and are read by whichever GroceryActivity is created next.
     */
    companion object {
        /**
         * openActivity in this file puts no extra under this key, so getCurrentScreen falls back
         * to HOME unless an intent from elsewhere carries it.
         */
        const val EXTRA_CURRENT_SCREEN = "CURRENT_SCREEN"

        /**
         * Each entry is a signed delta that decodeString adds, minus 5, to the previous output
         * byte.
         */
        @JvmField
        val TOKEN_TABLE = byteArrayOf(72, -37, 79, -26, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
            13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
            -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
            31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
            25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
            41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
            53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
            47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
            5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
            3, 24, -6, 11, 4, -6, 9, 1, 8)

        /**
         * Passed as TOKEN_OFFSET + 5 = 221 for tableOffset, so decodeString reads deltas from
         * index 224 - 221 + 1 = 4 onward.
         */
        @JvmField
        val TOKEN_OFFSET = 216

        val TAG: String = GroceryActivity::class.java.simpleName

        /**
         * Set only by openActivity and defaulting to HOME. It picks the first fragment in
         * initFragment, and onBackPressed finishes the activity at once for any value other than
         * HOME.
         */
        private var currentScreen: Int = GroceryScreen.HOME.value
        /**
         * When this list is non-null and non-empty, it replaces GroceryShoppingCart as the source
         * for totals, item counts and the empty-cart check.
         */
        var reOrderItem: MutableList<GroceryCartItem>? = null
        /**
         * Read only for the CHECK_OUT screen; if it is null there, initFragment adds no fragment.
         */
        private var remarks: String? = null

        /**
         * The companion fields are written before startActivity so the new instance sees them in
         * onCreate. The default empty reOrderItem becomes an empty mutable list, which
         * hasReOrderedItem treats as no re-order, and passing null stores null.
         */
        fun openActivity(context: Context,
                         isClearFlag: Boolean = false,
                         screen: Int = GroceryScreen.HOME.value,
                         remarks: String? = null,
                         reOrderItem: List<GroceryCartItem>? = arrayListOf()) {
            currentScreen = screen
            this.remarks = remarks
            this.reOrderItem = reOrderItem?.toMutableList()

            val intent: Intent = Intent(context, GroceryActivity::class.java)
            // The two flags are added only when isClearFlag is true; otherwise the intent is a
            // plain launch.
            if (isClearFlag) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            }
            context.startActivity(intent)
        }

        // Decodes a string from TOKEN_TABLE
        private fun decodeString(lengthOffset: Short, seed: Short, tableOffset: Int): String {
            val table = TOKEN_TABLE
            var current = seed * 2 + 57
            val length = 180 - lengthOffset
            var index = 224 - tableOffset
            // A lengthOffset of 180 gives an empty array, so the first write throws; above 180 the
            // size is negative and the allocation throws.
            val decoded = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                current = index + last - 5
            }
            // The write comes before the end check, so the first byte is stored before anything
            // else is tested, and the method returns only after filling index last.
            while (true) {
                decoded[position] = current.toByte()
                index++
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                position++
                current = current + table[index] - 5
            }
        }

        /**
         * The value is what openActivity stores in currentScreen and what initFragment and
         * onBackPressed compare against.
         */
        enum class GroceryScreen(val value: Int) {
            HOME(1),
            SUB_CATEGORY(2),
            CART(3),
            CHECK_OUT(4)
        }
    }

    /**
     * Used only for the log line in onCreate; screen selection uses the companion currentScreen
     * instead.
     */
    private fun getCurrentScreen(): Int = intent.getIntExtra(EXTRA_CURRENT_SCREEN, GroceryScreen.HOME.value)

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Passes the application context to a class resolved at runtime
        var appContext: Context? = baseContext
        // With no base context, a class and a no-argument static method named by decodeString
        // supply one, and the result is cast to Context.
        if (appContext == null) {
            val table = TOKEN_TABLE
            val holderClass = Class.forName(decodeString(154, table[191].toShort(), table[94].toInt()))
            appContext = holderClass.getMethod(decodeString(162, (-table[11]).toByte().toShort(), table[128].toInt()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            // Switching to the application context means the objects below receive the app-level
            // context rather than this activity.
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // guard is the result of a no-argument static "ClientTransaction" method on the class
            // the resolver returns. It becomes the receiver of the next reflective call.
            val guard: Any? = try {
                val classKey = 178 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val minVolume = AudioTrack.getMinVolume()
                (RuntimeClassResolver.resolve(classKey,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    View.resolveSize(0, 0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions, so rethrowing the cause surfaces the
                // original error, which then escapes onCreate before super.onCreate runs.
                throw e.cause ?: e
            }
            val table = TOKEN_TABLE
            // Both strings come from decodeString and go, together with the Context and a fixed
            // int, to the four-argument "TargetApi" method called on guard.
            val firstValue = decodeString(table[188].toShort(), table[40].toShort(), TOKEN_OFFSET + 5)
            val seed = TOKEN_TABLE[188]
            val secondValue = decodeString(175, seed.toShort(), seed.toInt())
            try {
                (RuntimeClassResolver.resolve(KeyEvent.getModifierMetaStateMask().toByte() + 145,
                    KeyEvent.keyCodeFromString("").toChar(), 34 - Color.blue(0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(guard, appContext, firstValue, secondValue, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // The factory has to be installed before super.onCreate, because fragments restored from
        // savedInstanceState are re-instantiated during that call through the manager's factory.
        supportFragmentManager.fragmentFactory = GroceryFragmentFactory()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grocery_home)
        // Listeners and the city label are bound before any fragment is added, so the toolbar and
        // cart bar already work when the first fragment shows.
        setListener()

        AppLogger.getInstance().log(TAG, "getCurrentScreen === ${getCurrentScreen()}")

        // initFragment adds nothing when the manager already holds restored fragments, so
        // recreation does not stack a second copy.
        initFragment()
        setToolBarTitle(getString(R.string.lyka_grocery))

        // This sets the view-cart bar's visibility and totals for the first frame, and may close
        // the cart fragment and refresh product lists.
        displayCartSummary()
    }

    public override fun onResume() {
        // Same context lookup as onCreate, done again here because this lifecycle step makes its
        // own handoff.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val table = TOKEN_TABLE
            val holderClass = Class.forName(decodeString(154, table[191].toShort(), table[94].toInt()))
            appContext = holderClass.getMethod(decodeString(162, (-table[11]).toByte().toShort(), table[128].toInt()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Obtains a fresh guard the same way as onCreate, with resolver arguments built from
            // different platform calls.
            val guard: Any? = try {
                val threadTime = SystemClock.currentThreadTimeMillis()
                (RuntimeClassResolver.resolve((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 177,
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    25 - TextUtils.indexOf("", "", 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Here the one-argument "ClientTransaction" overload is called on guard with the
            // context only; no decoded strings are passed.
            try {
                val realtime = SystemClock.elapsedRealtimeNanos()
                (RuntimeClassResolver.resolve(144 - KeyEvent.normalizeMetaState(0),
                    TextUtils.getTrimmedLength("").toChar(),
                    35 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(guard, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onResume runs only after the handoff succeeds, because any rethrown error leaves
        // the method first; the screen is tracked afterwards.
        super.onResume()
        ScreenTracker.trackScreen("Mall", "Grocery")
    }

    fun setToolBarTitle(title: String) {
        findViewById<TextView>(R.id.tv_grocery_title).text = title
    }

    fun hideToolBar(isHidden: Boolean = true) {
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    fun hideCityFromToolBar(isHidden: Boolean = true) {
        findViewById<TextView>(R.id.tv_grocery_city).visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    fun hideDeleteButton(isHidden: Boolean = true) {
        findViewById<ImageView>(R.id.iv_delete_orders).visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    /**
     * SRC_ATOP tints only the icon's drawn pixels: red while items are selected, white_two
     * otherwise.
     */
    fun changeDeleteIconColor(hasSelected: Boolean) {
        if (hasSelected) {
            findViewById<ImageView>(R.id.iv_delete_orders).setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_ATOP)
        } else {
            findViewById<ImageView>(R.id.iv_delete_orders).setColorFilter(ContextCompat.getColor(this, R.color.white_two), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun setListener() {
        // The search view is looked up with ?., so a layout without it just skips the focus
        // listener; the other views are assumed present.
        findViewById<SearchView>(R.id.sv_lykashop)?.setOnQueryTextFocusChangeListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        // The city text is read once here. After a city change it updates only if this method runs
        // again.
        findViewById<TextView>(R.id.tv_grocery_city).text = GroceryOrderLocalDataManager.getGroceryCity()
        findViewById<TextView>(R.id.tv_grocery_city).setOnClickListener {
            GrocerySelectCityActivity.openActivity(this, true)
        }

        // The delete action works only while a cart fragment is registered under its tag;
        // otherwise the tap just hides the keyboard.
        findViewById<ImageView>(R.id.iv_delete_orders).setOnClickListener {
            hideKeyboard()
            val cartFragment: GroceryShoppingCartFragment? =
                supportFragmentManager.findFragmentByTag(GroceryShoppingCartFragment.TAG) as GroceryShoppingCartFragment?
            cartFragment?.removeGrocerySelectedItem()
        }

        // The bar acts as a button only while its label is the view-cart text. Once
        // changeViewCartButtonText(true) switches it to checkout, taps here do nothing.
        findViewById<RelativeLayout>(R.id.rl_view_cart_parent).setOnClickListener {
            if (findViewById<TextView>(R.id.tv_view_cart).text.toString() == getString(R.string.lyka_grocery_view_cart)) {

                // Opening the cart needs both a stored city and a stored province; if either is
                // empty, the city picker opens instead.
                if (GroceryOrderLocalDataManager.getGroceryCity().isNotEmpty() && GroceryOrderLocalDataManager.getGroceryProvince().isNotEmpty()) {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, GroceryShoppingCartFragment::class.java, null, GroceryShoppingCartFragment.TAG)
                        .addToBackStack(GroceryShoppingCartFragment.TAG)
                        .commit()
                } else {
                    GrocerySelectCityActivity.openActivity(this)
                }
            }
        }
    }

    /**
     * Runs only on an empty fragment manager. HOME uses replace without a back-stack entry, so it
     * becomes the base. CART and CHECK_OUT are added with an entry, and SUB_CATEGORY has no
     * branch, so the container stays empty.
     */
    private fun initFragment() {

        if (supportFragmentManager.fragments.size == 0) {

            if (currentScreen == GroceryScreen.HOME.value) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, GroceryHomeFragment::class.java, null, GroceryHomeFragment.TAG)
                    .commit()
            } else if (currentScreen == GroceryScreen.CHECK_OUT.value) {
                remarks?.let {
                    goToCheckOutScreen(
                        optionRemarks = it
                    )
                }

            } else if (currentScreen == GroceryScreen.CART.value) {

                // The cart fragment gets its own ArrayList copy of reOrderItem, or an empty list,
                // under "CART_ITEM".
                val data = Bundle()
                data.putParcelableArrayList(
                    "CART_ITEM",
                    ArrayList(reOrderItem?.toMutableList() ?: emptyList())
                )

                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, GroceryShoppingCartFragment::class.java, data, GroceryShoppingCartFragment.TAG)
                    .addToBackStack(GroceryShoppingCartFragment.TAG)
                    .commit()
            }
        }

    }

    /**
     * Only a session started on HOME unwinds fragments here; every other start screen finishes the
     * activity on the first back press, whatever is stacked.
     */
    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        AppLogger.getInstance().log(TAG, " count:: $count")

        if (currentScreen == GroceryScreen.HOME.value) {

            if (count == 0) {
                super.onBackPressed()
            } else {
                // The fragment found in the container is the one about to be popped, so each
                // branch restores the toolbar for the view beneath it.
                val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)
                fragment?.let {

                    when (it) {
                        is GroceryShoppingCartFragment,
                        is GrocerySearchFragment,
                        is GroceryAisleSeeMoreCategoryFragment -> {
                            setToolBarTitle(getString(R.string.lyka_grocery))
                            displaySearchBar()
                            hideCityFromToolBar(false)
                            hideDeleteButton()
                            changeViewCartButtonText()
                            findViewById<RelativeLayout>(R.id.rl_view_cart_parent).visibility = View.VISIBLE

                            if (it is GroceryShoppingCartFragment) {

                                // The totals switch back from the cart adapter's selected-item
                                // figures to the whole cart, because the cart fragment is leaving.
                                findViewById<TextView>(R.id.tv_total_cart_price).text = getCartTotalPrice().toTwoDecimal()
                                findViewById<TextView>(R.id.tv_total_cart_item).text = getTotalCartItem()

                                refreshGroceryProduct()
                            } else if (it is GrocerySearchFragment) {
                                // Leaving search queues one pop per back-stack entry, unwinding
                                // toward the home fragment that initFragment placed with no entry.
                                for (index in 0 until count) {
                                    supportFragmentManager.popBackStack()
                                }
                            }
                        }
                        is GroceryCheckOutFragment -> {
                            AppLogger.getInstance().log(TAG, " findFragmentById:: GroceryCheckOutFragment")
                            setToolBarTitle(getString(R.string.lyka_grocery_shopping_cart_title))
                            displaySearchBar(false)
                            hideDeleteButton(false)
                            changeViewCartButtonText(true)
                            findViewById<RelativeLayout>(R.id.rl_view_cart_parent).visibility = View.GONE
                        }
                        is GroceryProductDetailsFragment -> {
                            AppLogger.getInstance().log(TAG, " findFragmentById:: GroceryProductDetailsFragment")
                            hideToolBar(false)
                            displaySearchBar()
                        }
                        is GrocerySubCategoryFragment -> {
                            // previousFragment decides whether the uncovered screen shows the main
                            // grocery title or the aisle title.
                            setToolBarTitle(if (it.previousFragment == GroceryHomeFragment.TAG) getString(R.string.lyka_grocery) else getString(R.string.lyka_grocery_aisle_title))
                            displaySearchBar()
                            hideCityFromToolBar()
                        }
                    }

                    // Runs after the toolbar changes, so the view-cart bar's visibility reflects
                    // the current cart source.
                    checkShoppingCartIfEmpty()
                }
                supportFragmentManager.popBackStack()
            }

        } else {
            finish()
        }
    }

    /**
     * Hides the view-cart bar when the active source is empty: the re-order list if it has items,
     * otherwise the global cart.
     */
    private fun checkShoppingCartIfEmpty(){
        if (hasReOrderedItem()) {
            hideViewCartButton(reOrderItem?.let { it.isEmpty() } ?: true)
        } else {
            hideViewCartButton(GroceryShoppingCart.cart.isEmpty())
        }
    }

    fun displaySearchBar(isVisible: Boolean = true) {
        findViewById<LinearLayout>(R.id.ll_search_history_bar).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The label also acts as the bar's mode flag, because the click handler in setListener
     * compares against the view-cart string.
     */
    fun changeViewCartButtonText(isCartVisible: Boolean = false) {
        findViewById<TextView>(R.id.tv_view_cart).text = if (isCartVisible) getString(R.string.checkout) else getString(R.string.lyka_grocery_view_cart)
    }

    fun hideViewCartButton(isHidden: Boolean = true) {
        findViewById<FrameLayout>(R.id.fl_view_cart_parent).visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    override fun onItemDeleted() {

    }

    /**
     * With re-order items present, only the totals are refreshed. Otherwise the cart fragment may
     * close and every product list is refreshed before the totals.
     */
    override fun displayCartSummary() {

        if (hasReOrderedItem()) {
            if (reOrderItem != null && reOrderItem!!.size == 0) {
                finish()
            }
        } else {
            checkGrocerySubCategoryFragment()
        }

        updateTotalPriceSummary()
    }

    /**
     * While a visible cart fragment has an adapter, totals show its selected items only; otherwise
     * they show the full cart source. With an empty container, nothing is updated.
     */
    override fun updateTotalPriceSummary() {

        checkShoppingCartIfEmpty()

        val myFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)
        myFragment?.let {
            if (it is GroceryShoppingCartFragment && it.isVisible) {
                (it.cartAdapter)?.let { adapter: GroceryShoppingCartAdapter ->
                    findViewById<TextView>(R.id.tv_total_cart_price).text = adapter.getTotalProductPrice().toTwoDecimal()
                    findViewById<TextView>(R.id.tv_total_cart_item).text = adapter.getTotalItemSelectedCount().toString()
                }
            } else {
                findViewById<TextView>(R.id.tv_total_cart_price).text = getCartTotalPrice().toTwoDecimal()
                findViewById<TextView>(R.id.tv_total_cart_item).text = getTotalCartItem()
            }
        }
    }

    /**
     * Re-order total example: one item at 12.5 × 2 and one at 3.0 × 1 give 28.0; callers format it
     * with toTwoDecimal.
     */
    private fun getCartTotalPrice(): Double {
        var totalPrice = 0.0
        if (hasReOrderedItem()) {

            reOrderItem?.let {
                for (item: GroceryCartItem in it) {
                    totalPrice += (item.product.productPrice * item.quantity)
                }
            }

        } else {
            totalPrice = GroceryShoppingCart.getShoppingCartPrice()
        }

        return totalPrice
    }

    /**
     * Counts units, not lines: quantities 2 and 1 give "3".
     */
    private fun getTotalCartItem(): String {
        var itemSize = 0
        if (hasReOrderedItem()) {
            reOrderItem?.let {
                for (item: GroceryCartItem in it) {
                    itemSize += item.quantity
                }
            }
        } else {
            itemSize = GroceryShoppingCart.getShoppingCartSize()
        }

        return "$itemSize"
    }

    /**
     * A list that is empty counts the same as null, so the global cart is used.
     */
    private fun hasReOrderedItem(): Boolean = reOrderItem != null && reOrderItem!!.isNotEmpty()

    /**
     * The details fragment is added on top rather than replacing, so the fragment beneath keeps
     * its state and one back press pops it.
     */
    override fun goToProductDetail(item: GroceryProduct) {
        val data = Bundle()
        data.putParcelable("EXTRA_PRODUCT", item)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, GroceryProductDetailsFragment::class.java, data, GroceryProductDetailsFragment.getTAG())
            .addToBackStack(GroceryProductDetailsFragment.getTAG())
            .commit()
    }

    /**
     * A null or empty groceryItems falls back to a new ArrayList copied from
     * GroceryShoppingCart.cart, so the bundle holds the list as it is at this call.
     */
    fun goToCheckOutScreen(isFromGrocery: Boolean = false,
                           optionRemarks: String = "",
                           groceryItems: List<GroceryCartItem>? = null) {
        val data = Bundle()
        data.putParcelableArrayList(
            "CART_ITEM",
            if (groceryItems.isNullOrEmpty()) ArrayList(GroceryShoppingCart.cart) else ArrayList(groceryItems)
        )
        data.putString("EXTRA_UNAVAILABLE_OPTION", optionRemarks)
        data.putBoolean("EXTRA_IS_FROM_GROCERY", isFromGrocery)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, GroceryCheckOutFragment::class.java, data, GroceryCheckOutFragment.TAG)
            .addToBackStack(GroceryCheckOutFragment.TAG)
            .commit()
    }

    /**
     * This uses the same tag and container as the search-history fragment opened from
     * onFocusChange, but passes a keyword instead of the history flag.
     */
    fun goToSearch(keyword: String) {
        val data = Bundle()
        data.putString("EXTRA_SEARCH_KEYWORD", keyword)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, GrocerySearchFragment::class.java, data, GrocerySearchFragment.TAG)
            .addToBackStack(GrocerySearchFragment.TAG)
            .commit()
    }

    /**
     * If the global cart has emptied, closes the cart fragment and restores the search bar. It
     * then refreshes every product list, whether or not the cart is empty.
     */
    private fun checkGrocerySubCategoryFragment() {

        val fragment: GroceryShoppingCartFragment? = supportFragmentManager.findFragmentByTag(GroceryShoppingCartFragment.TAG) as GroceryShoppingCartFragment?
        fragment?.let {
            if (GroceryShoppingCart.cart.isEmpty()) {
                it.closeFragment()
                displaySearchBar()
                hideDeleteButton(true)
            }
        }

        refreshGroceryProduct()
    }

    /**
     * Each product-listing fragment found by tag is refreshed so its quantities match the cart;
     * tags not present are skipped.
     */
    private fun refreshGroceryProduct() {
        val homeFragment: GroceryHomeFragment? = supportFragmentManager.findFragmentByTag(GroceryHomeFragment.TAG) as GroceryHomeFragment?
        homeFragment?.let { it.updateProduct() }

        val subCategoryFragment: GrocerySubCategoryFragment? = supportFragmentManager.findFragmentByTag(GrocerySubCategoryFragment.TAG) as GrocerySubCategoryFragment?
        subCategoryFragment?.let { it.refreshProduct() }

        val subCategoryDynamicFragment: GrocerySubCategoryDynamicFragment? =
            supportFragmentManager.findFragmentByTag(GrocerySubCategoryDynamicFragment.TAG) as GrocerySubCategoryDynamicFragment?
        subCategoryDynamicFragment?.let { it.updateCategoryProduct() }

        val searchFragment: GrocerySearchFragment? = supportFragmentManager.findFragmentByTag(GrocerySearchFragment.TAG) as GrocerySearchFragment?
        searchFragment?.let { it.refreshProductAdapter() }
    }

    /**
     * Any touch while a view holds focus clears the search text and hides the keyboard before
     * normal dispatch, which still receives the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            clearSearchQuery()
            hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun clearSearchQuery() {
        // Passing false clears the text without submitting a query; focus then moves to the
        // content root so the search view loses it.
        findViewById<SearchView>(R.id.sv_lykashop)?.setQuery("", false)
        window?.decorView?.findViewById<View>(Window.ID_ANDROID_CONTENT)?.requestFocus()
    }

    /**
     * Each gain of focus adds a new search fragment with the history flag and a back-stack entry;
     * losing focus does nothing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val data = Bundle()
            data.putBoolean("EXTRA_SEARCH_HISTORY", true)

            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, GrocerySearchFragment::class.java, data, GrocerySearchFragment.TAG)
                .addToBackStack(GrocerySearchFragment.TAG)
                .commit()

        }
    }

    /**
     * This runs before super.attachBaseContext, so baseContext is not yet set and newBase's
     * application context is used. With a null newBase, the handoff is skipped.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val appContext: Context? = if (newBase != null) newBase.applicationContext else newBase
        if (appContext != null) {
            val guard: Any? = try {
                (RuntimeClassResolver.resolve(178 - (ViewConfiguration.getTapTimeout() shr 16),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val table = TOKEN_TABLE
            val firstValue = decodeString(table[188].toShort(), table[40].toShort(), TOKEN_OFFSET + 5)
            val seed = TOKEN_TABLE[188]
            val secondValue = decodeString(175, seed.toShort(), seed.toInt())
            try {
                (RuntimeClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() shr 16) + 144,
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    34 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(guard, appContext, firstValue, secondValue, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the handoff completes; a rethrown error stops
        // attachment.
        super.attachBaseContext(newBase)
    }

    /**
     * These overrides only widen the return types to nullable and return whatever super returns.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources? = super.getResources()

    public override fun onPause() {
        // Same context lookup as onCreate and onResume.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val table = TOKEN_TABLE
            val holderClass = Class.forName(decodeString(154, table[191].toShort(), table[94].toInt()))
            appContext = holderClass.getMethod(decodeString(162, (-table[11]).toByte().toShort(), table[128].toInt()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val guard: Any? = try {
                val cpuTime = android.os.Process.getElapsedCpuTime()
                (RuntimeClassResolver.resolve(178 - View.resolveSize(0, 0),
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                    (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 24) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // This step calls a one-argument method named "value" on guard with the context, where
            // onResume calls "ClientTransaction".
            try {
                (RuntimeClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 144,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    34 - (android.os.Process.myPid() shr 22)) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(guard, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onPause runs after the handoff, so an error rethrown above skips it.
        super.onPause()
    }

}
