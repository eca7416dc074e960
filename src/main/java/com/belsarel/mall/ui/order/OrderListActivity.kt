/*
 * Shows the user's order history as six swipeable tabs (purchases, grocery, e-load, bills, gaming
 * pins and reviews) and fires analytics events when the user changes page. The companion's
 * openActivity stores the wanted tab in a static field, and setUpTabs reads it once the pager is
 * built. Before each of attachBaseContext, onCreate, onPause and onResume hands off to super, the
 * activity resolves an application context. It then obtains an object through a reflective static
 * ClientTransaction call and invokes a further method on that object with the context. Any failure
 * in those reflective calls is rethrown and stops the lifecycle step before super runs.
 */
package com.belsarel.mall.ui.order

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.billspayment.BillsPaymentHistoryFragment
import com.belsarel.mall.ui.digitalgoods.DigitalOrderHistoryFragment
import com.belsarel.mall.ui.gaming_pins.GamingPinsHistoryFragment
import com.belsarel.mall.ui.grocery.order.GroceryOrderListFragment
import com.belsarel.mall.ui.order.adapter.OrdersPagerAdapter
import com.belsarel.mall.ui.order_reviews.OrderReviewFragment
import com.belsarel.mall.ui.shop.ShopHomeActivity
import com.belsarel.mall.util.viewappscreen.BillsPaymentScreen
import com.belsarel.mall.util.viewappscreen.ELoadScreen
import com.belsarel.mall.util.viewappscreen.GamingPinsScreen
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import o.`MediaSessionCompat$MediaSessionImplBase$Command`
import tracking.TrackerManager

class OrderListActivity : AppCompatActivity() {

    companion object {
        /**
         * Each value is a pager position and must match the order in which setUpTabs adds
         * fragments, because onPageSelected and prepareTabView compare page indexes against these
         * numbers.
         */
        enum class OrdersTabType(val value: Int) {
            PURCHASES(0),
            GROCERY(1),
            E_LOAD(2),
            BILLS(3),
            GAMING_PINS(4),
            REVIEWS(5)
        }

        /**
         * Intent extra key. setUpTabs reads it as a boolean that defaults to false and forwards it
         * to the purchases list fragment.
         */
        const val DO_SHOW_ANNOUNCEMENT_DIALOG = "DO_SHOW_ANNOUNCEMENT_DIALOG"

        // Encoded string table read by decodeString
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(118, 109, 99, -51, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
            13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
            -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
            31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
            25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
            41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
            53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
            47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
            5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
            3, 24, -6, 11, 4, -6, 9, 1, 8)

        @JvmField
        val TABLE_SEED = 59

        /**
         * Shared by every instance in the process. It keeps the last value passed to openActivity
         * until the next call, and defaults to 0 (the purchases tab).
         */
        private var tabPosition = 0

        /**
         * Starts the order list activity
         *
         * @param context
         * @param isSingleTop
         * @param tabPosition the tab to open; kept in a static field instead
         *                    of being passed as an intent extra
         */
        fun openActivity(context: Context, isSingleTop: Boolean = false, tabPosition: Int = 0) {
            // Written before startActivity so it is already set when the new or reused activity
            // reaches setUpTabs.
            OrderListActivity.tabPosition = tabPosition
            val intent = Intent(context, OrderListActivity::class.java).apply {
                // With both flags set, an OrderListActivity already on top of the task is reused
                // and any activities above it are cleared. Without them a new instance is always
                // pushed.
                if (isSingleTop) {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            }
            context.startActivity(intent)
        }

        // Rebuilds a string from a running sum of the table's byte deltas
        private fun decodeString(start: Short, offset: Int, lengthComplement: Int): String {
            // The first output byte comes only from start: it is 101 minus twice start, truncated
            // to a byte when stored.
            var current = 101 - start * 2
            // The output length is 180 minus lengthComplement, so callers must pass a value below
            // 180. A value of exactly 180 would make the ByteArray empty, and the first store
            // would throw.
            val length = 180 - lengthComplement
            val table = ENCODED_STRINGS
            // The first table entry used is at offset + 5, because index is incremented before
            // each read. Every index up to offset + 4 + length - 1 must lie inside
            // ENCODED_STRINGS, or the read throws ArrayIndexOutOfBoundsException.
            var index = offset + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                current = index + current - 5
            }
            while (true) {
                bytes[position] = current.toByte()
                index++
                val next = position + 1
                // The loop returns once the byte at position last has been written. The bytes are
                // read as ISO-8859-1, so each byte becomes one character.
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous running value plus the next table entry minus 5.
                // It is only truncated to a byte when stored, so the sum can leave the byte range
                // between steps.
                current = current + table[index] - 5
                position = next
            }
        }
    }

    /**
     * Set in setUpTabs. prepareTabView reads its titleList, so tab views must not be built before
     * this adapter is filled.
     */
    private lateinit var ordersPagerAdapter: OrdersPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null baseContext is used directly. Only when it is null is a class and a static
        // no-argument method, both named by decodeString, looked up by reflection and invoked to
        // supply a Context.
        var guardContext: Context? = baseContext
        if (guardContext == null) {
            val classKey = ENCODED_STRINGS[37]
            val holder = Class.forName(decodeString(classKey.toShort(), classKey.toInt() or 0xb0, 154))
            val methodKey = ENCODED_STRINGS[206]
            guardContext = holder.getMethod(decodeString(methodKey.toShort(), methodKey.toInt() or 0xca, 162))
                .invoke(null) as Context?
        }
        // The application context is always the one passed on, whichever of the two sources
        // supplied the starting context.
        if (guardContext != null) {
            guardContext = guardContext.applicationContext
        }
        if (guardContext != null) {
            // Reflectively hands the application context to the guard helper
            val guard: Any? = try {
                // The three arguments to value select a Class. Its static ClientTransaction method
                // is invoked with a null receiver, and the result becomes the receiver for the
                // TargetApi call below.
                val classId = (Process.myPid() shr 22) + 178
                val classChar = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classId, classChar,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps the target's exceptions in InvocationTargetException.
                // Rethrowing the cause surfaces the original error, which aborts onCreate before
                // super.onCreate runs.
                throw e.cause ?: e
            }
            val table = ENCODED_STRINGS
            // The same two decodeString calls appear in attachBaseContext, so both call sites pass
            // identical strings to TargetApi.
            val first = decodeString(table[188].toShort(), table[105].toInt(), table[188].toInt())
            val second = decodeString(ENCODED_STRINGS[40].toShort(), 220, 175)
            try {
                // The argument order must match the TargetApi signature looked up below: Context,
                // String, String, Int. The Int constant is autoboxed for the varargs invoke.
                val args = arrayOf<Any?>(guardContext, first, second, -1320984155)
                val complexToFloat = TypedValue.complexToFloat(0)
                val length = PointF.length(0.0f, 0.0f)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    33 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // All the reflective work above runs before the activity's own setup. If any of it throws,
        // no layout is set.
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_orderlist)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {

            finish()

        }

        setUpTabs()
        // Sets ShopHomeActivity's refresh flag to true each time this activity is created.
        ShopHomeActivity.setDoRefresh(true)
    }

    private fun setUpTabs() {
        // Missing extra means false. The value only reaches the purchases fragment; the other five
        // fragments are built without arguments.
        val doShowAnnouncementDialog = intent.getBooleanExtra(DO_SHOW_ANNOUNCEMENT_DIALOG, false)

        // list fragments of orders
        val purchasesOrderListFragment = OrderListFragment.Companion.newInstance(doShowAnnouncementDialog)
        val groceryOrderListFragment   = GroceryOrderListFragment()
        val eloadOrderListFragment     = DigitalOrderHistoryFragment()
        val billOrderListFragment      = BillsPaymentHistoryFragment()
        val gamingPinsListFragment     = GamingPinsHistoryFragment()
        val reviewListFragment         = OrderReviewFragment()

        // fragment to tab map
        ordersPagerAdapter = OrdersPagerAdapter(supportFragmentManager)
        // The order of addFragment calls defines page indexes 0 to 5 and must stay in step with
        // OrdersTabType. titleList in the adapter is filled in the same order.
        ordersPagerAdapter.run {
            addFragment(purchasesOrderListFragment , getString(R.string.lykamall_page_title_purchases))
            addFragment(groceryOrderListFragment   , getString(R.string.lykamall_page_title_grocery))
            addFragment(eloadOrderListFragment     , getString(R.string.lykamall_page_title_prepaid_load))
            addFragment(billOrderListFragment      , getString(R.string.lykamall_page_title_bills))
            addFragment(gamingPinsListFragment     , getString(R.string.lykamall_page_title_gaming_pins))
            addFragment(reviewListFragment         , getString(R.string.lykamall_page_title_reviews))
        }

        // init pager and tablayout with custom view
        findViewById<ViewPager>(R.id.vp_orders).run {
            adapter = ordersPagerAdapter
        }

        // setupWithViewPager creates the tabs from the adapter. The loop below can only replace
        // their custom views after this call, when tabCount is 6.
        findViewById<TabLayout>(R.id.tl_orders).setupWithViewPager(findViewById(R.id.vp_orders))
        findViewById<TabLayout>(R.id.tl_orders).tabMode = TabLayout.MODE_SCROLLABLE
        val tabCount = findViewById<TabLayout>(R.id.tl_orders).tabCount
        for (i in 0 until tabCount) {
            findViewById<TabLayout>(R.id.tl_orders).getTabAt(i)?.customView = prepareTabView(i)
        }

        // selectPage runs before either listener is registered, so opening on the initial page
        // fires no onPageSelected tracking and no onTabSelected recolour.
        selectPage(tabPosition)
        findViewById<ViewPager>(R.id.vp_orders).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            // Position 0 only records an event. Positions 1 to 4 also record a screen view with
            // their fragment's TAG.
            override fun onPageSelected(position: Int) {
                when (position) {
                    OrdersTabType.PURCHASES.value -> {
                        TrackerManager.tracker.trackEvent("Mall", "Orders", "Purchases")
                    }
                    OrdersTabType.GROCERY.value -> {
                        TrackerManager.tracker.trackEvent("Mall", "Orders", "Grocery")
                        trackViewAppScreen(GroceryScreen.ORDER_HISTORY, GroceryOrderListFragment.TAG)

                    }
                    OrdersTabType.E_LOAD.value -> {
                        TrackerManager.tracker.trackEvent("Mall", "Orders", "eLoad")
                        trackViewAppScreen(ELoadScreen.ORDER_HISTORY, DigitalOrderHistoryFragment.TAG)
                    }
                    OrdersTabType.BILLS.value -> {
                        TrackerManager.tracker.trackEvent("Mall", "Orders", "Bills")
                        trackViewAppScreen(BillsPaymentScreen.ORDER_HISTORY, BillsPaymentHistoryFragment.TAG)
                    }
                    OrdersTabType.GAMING_PINS.value -> {
                        TrackerManager.tracker.trackEvent("Mall", "Orders", "Gaming Pins")
                        trackViewAppScreen(GamingPinsScreen.ORDER_HISTORY, GamingPinsHistoryFragment.TAG)
                    }
                    else -> {
                        // Reached for REVIEWS (5) and for any position not listed above. For
                        // example, position 5 logs the Mall/Reviews/Mall event and the TO_REVIEW
                        // screen.
                        TrackerManager.tracker.trackEvent("Mall", "Reviews", "Mall")
                        trackViewAppScreen(PurchasesScreen.TO_REVIEW, OrderReviewFragment.TAG)
                    }

                }
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })

        // Recolours only the custom view's tv_title. Tabs whose custom view is missing that id are
        // skipped by the safe calls.
        findViewById<TabLayout>(R.id.tl_orders).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<AppCompatTextView>(R.id.tv_title)?.run {
                    setTextColor(ContextCompat.getColor(this@OrderListActivity, com.belsarel.mall.R.color.lykashop_order_tab_unselected))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<AppCompatTextView>(R.id.tv_title)?.run {
                    setTextColor(ContextCompat.getColor(this@OrderListActivity, com.belsarel.mall.R.color.lykashop_order_tab_selected))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { }
        })
    }

    /**
     * Scrolls the tab strip to the given page and shows that page in the pager
     *
     * @param position : index of the page to show
     */
    private fun selectPage(position: Int) {
        // Moves the tab indicator without animation offset and selects the tab. Setting
        // currentItem then shows the matching page, so both stay on the same index.
        findViewById<TabLayout>(R.id.tl_orders).setScrollPosition(position, 0f, true)
        findViewById<ViewPager>(R.id.vp_orders).apply {
            currentItem = position
        }

    }

    private fun prepareTabView(position: Int): View? {
        val inflater     = LayoutInflater.from(this@OrderListActivity)
        // Inflated with a null parent because TabLayout attaches the view itself when it is set as
        // the tab's customView.
        val tab          = inflater.inflate(R.layout.custom_order_tab_layout, null)
        val title        = tab.findViewById<AppCompatTextView>(R.id.tv_title)
        val badge        = tab.findViewById<RelativeLayout>(R.id.rl_badge)
        // Throws if position is outside titleList, so it may only be called for indexes that have
        // a fragment added.
        title.text = ordersPagerAdapter.titleList[position]
        title.setTextColor(ContextCompat.getColor(this@OrderListActivity, com.belsarel.mall.R.color.lykashop_order_tab_unselected))

        // Only the purchases and grocery tabs can show a badge, and only when ShopModuleApp
        // reports one at build time. The badge is not refreshed later in this activity.
        when (position) {
            OrdersTabType.PURCHASES.value -> {
                badge.visibility = if (ShopModuleApp.hasPurchasesOrderBadge()) View.VISIBLE else View.GONE
            }
            OrdersTabType.GROCERY.value -> {
                badge.visibility = if (ShopModuleApp.hasGroceryOrderBadge()) View.VISIBLE else View.GONE
            }
            else -> {
                badge.visibility = View.GONE
            }
        }

        return tab
    }

    override fun attachBaseContext(context: Context?) {
        // A null context gives a null applicationContext, and the reflective block is then skipped
        // entirely.
        val applicationContext: Context? = if (context != null) {
            context.applicationContext
        } else {
            context
        }
        if (applicationContext != null) {
            // The same object lookup as in onCreate, but here it runs before
            // super.attachBaseContext. At this point the activity itself has no base context yet,
            // so the incoming context's application context is used.
            val guard: Any? = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    178 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    25 - Drawable.resolveOpacity(0, 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val table = ENCODED_STRINGS
            val first = decodeString(table[188].toShort(), table[105].toInt(), table[188].toInt())
            val second = decodeString(ENCODED_STRINGS[40].toShort(), 220, 175)
            try {
                val args = arrayOf<Any?>(applicationContext, first, second, -1320984155)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (ViewConfiguration.getTouchSlop() shr 8),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    33 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Called after the reflective calls. If any of them throws, the base context is never
        // attached.
        super.attachBaseContext(context)
    }

    /**
     * These three overrides only delegate to super, while declaring nullable return types for the
     * two context getters.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    override fun onPause() {
        // Same context resolution as onCreate: fall back to the reflective lookup only when
        // baseContext is null.
        var guardContext: Context? = baseContext
        if (guardContext == null) {
            val classKey = ENCODED_STRINGS[37]
            val holder = Class.forName(decodeString(classKey.toShort(), classKey.toInt() or 0xb0, 154))
            val methodKey = ENCODED_STRINGS[206]
            guardContext = holder.getMethod(decodeString(methodKey.toShort(), methodKey.toInt() or 0xca, 162))
                .invoke(null) as Context?
        }
        if (guardContext != null) {
            guardContext = guardContext.applicationContext
        }
        if (guardContext != null) {
            val guard: Any? = try {
                val classId = (Process.myPid() shr 22) + 178
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classId,
                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                    25 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Unlike onCreate, the method invoked here is named value and takes just the resolved
            // Context.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(KeyEvent.getDeadChar(0, 0) + 144,
                    (Process.myPid() shr 22).toChar(),
                    34 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(guard, guardContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs only after the reflective call succeeds; an exception above skips super.onPause.
        super.onPause()
    }

    override fun onResume() {
        var guardContext: Context? = baseContext
        if (guardContext == null) {
            val classKey = ENCODED_STRINGS[37]
            val holder = Class.forName(decodeString(classKey.toShort(), classKey.toInt() or 0xb0, 154))
            val methodKey = ENCODED_STRINGS[206]
            guardContext = holder.getMethod(decodeString(methodKey.toShort(), methodKey.toInt() or 0xca, 162))
                .invoke(null) as Context?
        }
        if (guardContext != null) {
            guardContext = guardContext.applicationContext
        }
        if (guardContext != null) {
            // The argument expressions differ from the other lifecycle methods, but the lookup
            // follows the same pattern: obtain a Class, then call its static ClientTransaction.
            val guard: Any? = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(178 - Gravity.getAbsoluteGravity(0, 0),
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    Color.red(0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Invokes a ClientTransaction overload that takes a Context on the object obtained
            // above. This is distinct from the no-argument static call used to create that object.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 144,
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    34 - View.resolveSizeAndState(0, 0, 0)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(guard, guardContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Reached only when the context is null or both reflective calls succeed.
        super.onResume()
    }
}
