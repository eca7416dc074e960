package com.belsarel.mall.ui.shop

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.data.local.AddressLocalDataManager
import com.belsarel.mall.ui.address.viewmodel.AddressBookViewModel
import com.belsarel.mall.ui.cart.LykaMallCartActivity
import com.belsarel.mall.ui.details.ProductDetailActivity
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.search.SearchFragment
import com.belsarel.mall.ui.shop.viewmodel.ProductType
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.network.Outcome
import common.Analytics
import common.ClassLookup
import common.L
import common.SessionManager

/**
 * Search focus opens the search page, and detail clicks open the product screen; both are routed
 * through the listener interfaces this activity implements.
 */
class ShopHomeActivity : AppCompatActivity(), OnDetailClickListener, View.OnFocusChangeListener {
    private var mMenu: Menu? = null
    private val viewModel by viewModels<AddressBookViewModel>()

    companion object {
        // The flag lives in the companion object, so it is shared by every instance. It stays set
        // until setDoRefresh is called again, because onResume reads it without clearing it.
        private var doRefresh = false
        val TAG: String = ShopHomeActivity::class.java.simpleName
        const val MAX_CART_BADGE_COUNT = 99
        const val MAX_CART_BADGE_COUNT_VALUE = "99+"
        // CLEAR_TOP with SINGLE_TOP reuses an instance that is already on the stack, which then
        // gets onNewIntent instead of a fresh onCreate.
        fun openActivity(context: Context) {
            context.startActivity(Intent(context, ShopHomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
        }
        const val ADDRESS_JSON = "address.json"
        fun setDoRefresh(refresh: Boolean = false) {
            doRefresh = refresh
        }

        @JvmField
        val stringTable = byteArrayOf(18, 69, -78, -2, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3, -29,
            31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33,
            -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31, 33, -11,
            19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42,
            -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10,
            2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12, -24,
            38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47, -15, -8,
            -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24,
            39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6,
            11, 4, -6, 9, 1, 8)

        @JvmField
        val decodeSeed = 157

        // Decodes a string from stringTable: the first char comes from base, every next one
        // adds the table entry at the running position (starting at index + 4) minus 5
        private fun decodeString(index: Int, base: Byte, length: Short): String {
            val size = length + 5
            var position = index + 4
            val table = stringTable
            var current = 101 - base * 2
            val bytes = ByteArray(size)
            val last = size - 1
            var i: Int
            if (table == null) {
                current = position + last - 5
                position++
                i = 0
            } else {
                i = 0
            }
            while (true) {
                bytes[i] = current.toByte()
                if (i == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                i++
                current = current + table[position] - 5
                position++
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var context = baseContext
        if (context == null) {
            val activityThread = Class.forName(decodeString(179, stringTable[37], (-stringTable[11]).toShort()))
            context = activityThread.getMethod(decodeString(204, stringTable[206], stringTable[16].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Reflective calls into classes resolved through ClassLookup, with arguments decoded from stringTable
            val instance = try {
                (ClassLookup.lookup(
                    TextUtils.indexOf("", '0') + 179,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    24 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val seed = stringTable[188].toShort()
            val seedByte = seed.toByte()
            val firstToken = decodeString(seed.toInt(), seedByte, (seedByte.toInt() or 0xaf).toShort())
            val secondToken = decodeString((decodeSeed or 0x40).toShort().toInt(), stringTable[40], stringTable[188].toShort())
            try {
                val cpuTime = android.os.Process.getElapsedCpuTime()
                val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                (ClassLookup.lookup(
                    (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 143,
                    Color.argb(0, 0, 0, 0).toChar(),
                    (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, context, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate must run before setContentView and the view lookups below it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_shop)
        setupActionBar()
        // The observer is attached before the fetch starts, so the result of getAddressBook is
        // delivered to it.
        observeAddressBook()
        viewModel.getAddressBook()
        // replace() puts ShopFragment in the container without adding to the back stack, so it is
        // the root that back presses return to.
        showShopFragment()
        setupSearch()
    }

    private fun showShopFragment() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp)
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container_main,
                ShopFragment.newInstance(this),
                ShopFragment.TAG
            ).commit()
    }

    private fun setupActionBar() {
        val toolbar: Toolbar = findViewById(R.id.lykashop_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.lyka_shop)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupSearch() {
        val searchView = findViewById<SearchView>(R.id.sv_lykashop)
        searchView.setOnQueryTextFocusChangeListener(this)
    }

    private fun observeAddressBook() {
        // Observing with the activity as lifecycle owner delivers results only while the activity
        // is started.
        viewModel.addressBookOutcome.observe(this) {
            when(it) {
                is Outcome.Success -> {
                    with(it.data.data) {
                        // A null payload or null date becomes "". An empty stored date still
                        // counts as an update, so the first run always downloads.
                        if(addressHasAnUpdate(this?.lastModifiedDate?: "")) {
                            // The new date is stored only once the download has completed, so
                            // a failed download is tried again on the next check.
                            viewModel.setUpFileDownloader(
                                this?.url?: "/",
                                "${filesDir?.absolutePath}/$ADDRESS_JSON"
                            ) {
                                AddressLocalDataManager.setAddressLastModifiedDate(this?.lastModifiedDate?: "")
                            }
                        }
                    }
                }
                is Outcome.Failure -> L.getInstance().e(TAG,"Error: ${it.e.message}",it.e)
            }
        }
    }

    /**
     * An empty stored date always returns true. Otherwise the dates are compared as ISO dates, and
     * only a strictly newer server date counts.
     */
    private fun addressHasAnUpdate(lastModifiedDate: String): Boolean {
        val addressLastModifiedDate = AddressLocalDataManager.getAddressLastModifiedDate()
        if(addressLastModifiedDate.isEmpty())
            return true

        return lastModifiedDate.toISO860Date() > addressLastModifiedDate.toISO860Date()
    }

    override fun onResume() {
        var context = baseContext
        if (context == null) {
            val activityThread = Class.forName(decodeString(179, stringTable[37], (-stringTable[11]).toShort()))
            context = activityThread.getMethod(decodeString(204, stringTable[206], stringTable[16].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassLookup.lookup(
                    179 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    25 - View.combineMeasuredStates(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val length = PointF.length(0f, 0f)
                (ClassLookup.lookup(
                    TextUtils.lastIndexOf("", '0') + 145,
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    (if (length > 0f) 1 else if (length == 0f) 0 else -1) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // The order badge is refreshed only when setDoRefresh(true) has been called. The cart
        // badge is refreshed on every resume.
        if(doRefresh) {
            updateOrderMenuBadge()
        }
        updateCartBadge()
        Analytics.identifyAudience.trackAudience("Mall", "Purchases")

    }

    /**
     * mMenu is kept so the badge helpers can update it later. Until this method runs they do
     * nothing, because mMenu is still null.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        L.getInstance().d(TAG, "onCreateOptionsMenu")
        menuInflater.inflate(R.menu.lykashop_menu_shop, menu)
        mMenu = menu
        //show or hide order badge
        updateOrderMenuBadge()
        //show or hide cart badge
        updateCartBadge()
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_cart -> {
                gotoCart()
            }
            R.id.menu_item_orders -> {
                startActivity(Intent(this, OrderListActivity::class.java))
            }
            else -> onBackPressed()
        }
        return true
    }

    private fun gotoCart() {
        startActivity(Intent(this, LykaMallCartActivity::class.java))
    }

    override fun onBackPressed() {
        with(supportFragmentManager) {
            val count = backStackEntryCount
            L.getInstance().d(TAG," count:: $count")
            // With an empty back stack the activity handles back itself, which normally finishes
            // it.
            if (count == 0) {
                super.onBackPressed()
            } else {
                findFragmentById(R.id.container_main)?.let {
                    // Leaving SearchFragment pops every back-stack entry, so any nested search
                    // pages are all closed in one back press.
                    if (it is SearchFragment) {
                        // popBackStack is asynchronous, so count is read once before the loop.
                        // Each call queues one pop.
                        for (i in 0 until count) {
                            popBackStack()
                        }
                    } else {
                        popBackStack()
                    }
                }
            }
        }
    }

    override fun onClickDetail(productId: String) {
        startActivity(
            Intent(
                this,
                ProductDetailActivity::class.java
            ).also { it.putExtra("prodId", productId) }
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any touch while a view holds focus clears the search text and hides the keyboard. The
        // event is still passed on afterwards.
        if (currentFocus != null) {
            clearSearchQuery()
            this.hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun clearSearchQuery() {
        val searchView = findViewById<SearchView>(R.id.sv_lykashop)
        // Passing false sets the empty query without submitting it.
        searchView.setQuery("", false)
        val v: View? = window?.decorView?.findViewById(android.R.id.content)
        // Moving focus to the content root takes it off the SearchView, so the focus listener will
        // fire again the next time the search field is tapped.
        v?.requestFocus()

    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        L.getInstance().d(TAG,"onFocusChange :: $hasFocus")
        // Only gaining focus opens the page. Each focus gain adds another SearchFragment and
        // back-stack entry; onBackPressed pops them all together.
        if (hasFocus) {
            showSearchPage()
        }
    }

    private fun showSearchPage() {
        val searchFragment = SearchFragment()
        val bundleFrag = Bundle().also {
            // These arguments make the search page show the search history.
            it.putBoolean("EXTRA_SEARCH_HISTORY", true)
            it.putString("EXTRA_PRODUCT_TYPE", ProductType.SEARCH_HISTORY.value)
        }
        searchFragment.also { it.arguments = bundleFrag }
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container_main, searchFragment, SearchFragment.getTAG())
            .addToBackStack(SearchFragment.getTAG())
            .commit()
    }

    /**
     * A relaunch through openActivity lands here. The fragment is swapped back to a new
     * ShopFragment, which discards any search pages that were open.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showShopFragment()
    }

    private fun updateOrderMenuBadge() {
        // The badged item and the plain item are shown as alternatives; exactly one of the two is
        // made visible.
        mMenu?.let { mMenu ->
            if(ShopModuleApp.hasOrderBadge()) {
                mMenu.findItem(R.id.menu_item_badged_orders)?.isVisible = true
                mMenu.findItem(R.id.menu_item_orders)?.isVisible = false
                for (i in 0 until mMenu.size()) {
                    // If the menu returns a null item, the loop exits the whole method, leaving
                    // the click listener on the badged item unset.
                    val item = mMenu.getItem(i)?: return
                    if(item.itemId == R.id.menu_item_badged_orders) {
                        val actionView = item.actionView
                        // Taps on a custom action view do not reach onOptionsItemSelected, so the
                        // click is wired directly to the orders screen.
                        actionView?.setOnClickListener {
                            startActivity(Intent(this, OrderListActivity::class.java))
                        }
                    }
                }
            } else {
                mMenu.findItem(R.id.menu_item_badged_orders)?.isVisible = false
                mMenu.findItem(R.id.menu_item_orders)?.isVisible = true
            }
        }
    }

    private fun updateCartBadge() {
        mMenu?.let { mMenu ->
            if ((ShoppingCart.getCart()?.isEmpty() == false) || (GroceryShoppingCart.cart.isEmpty() == false)) {
                mMenu.findItem(R.id.menu_item_badged_cart)?.isVisible = true
                mMenu.findItem(R.id.menu_item_cart)?.isVisible = false
                val tvItemCount =
                    mMenu.findItem(R.id.menu_item_badged_cart).actionView.findViewById<View>(R.id.tv_cart_badge_count) as TextView
                tvItemCount.text = getCartBadgeCount()
                for (i in 0 until mMenu.size()) {
                    val item = mMenu.getItem(i)?: return
                    if(item.itemId == R.id.menu_item_badged_cart) {
                        val actionView = item.actionView
                        // As with orders, the action view needs its own listener to open the cart.
                        actionView?.setOnClickListener {
                            gotoCart()
                        }
                    }
                }
            } else {
                mMenu.findItem(R.id.menu_item_badged_cart)?.isVisible = false
                mMenu.findItem(R.id.menu_item_cart)?.isVisible = true
            }
        }
    }

    private fun getCartBadgeCount(): String {
        // The count is the sum of the sizes of both carts.
        val count = ShoppingCart.getShoppingCartSize() + GroceryShoppingCart.getShoppingCartSize()
        // Counts of 99 or more show "99+"; for example 98 shows "98" and 99 shows "99+".
        return if (count < MAX_CART_BADGE_COUNT) {
            count.toString()
        } else {
            MAX_CART_BADGE_COUNT_VALUE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session is released every time this activity is destroyed, including when it is
        // recreated after a configuration change.
        SessionManager.getInstance().release()
    }

    override fun attachBaseContext(newBase: Context?) {
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val instance = try {
                val length = PointF.length(0f, 0f)
                (ClassLookup.lookup(
                    177 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (if (length > 0f) 1 else if (length == 0f) 0 else -1).toChar(),
                    25 - (ViewConfiguration.getScrollBarSize() shr 8)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val seed = stringTable[188].toShort()
            val seedByte = seed.toByte()
            val firstToken = decodeString(seed.toInt(), seedByte, (seedByte.toInt() or 0xaf).toShort())
            val secondToken = decodeString((decodeSeed or 0x40).toShort().toInt(), stringTable[40], stringTable[188].toShort())
            try {
                (ClassLookup.lookup(
                    144 - Color.green(0),
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                    View.MeasureSpec.getSize(0) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, appContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the calls above have returned. A failure in
        // those calls is rethrown, which aborts attaching.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources? = super.getResources()

    override fun onPause() {
        var context = baseContext
        if (context == null) {
            val activityThread = Class.forName(decodeString(179, stringTable[37], (-stringTable[11]).toShort()))
            context = activityThread.getMethod(decodeString(204, stringTable[206], stringTable[16].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassLookup.lookup(
                    178 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (-1 - android.os.Process.getGidForName("")).toChar(),
                    25 - TextUtils.indexOf("", "", 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassLookup.lookup(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 144,
                    (1 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar(),
                    34 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onPause runs after the reflective calls, so any exception thrown by them
        // propagates before it.
        super.onPause()
    }
}
