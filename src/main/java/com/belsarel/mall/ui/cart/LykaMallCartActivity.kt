/*
 * Hosts a three-page cart screen (mall, grocery, food) in a ViewPager linked to a TabLayout. Each
 * tab shows an inflated custom view whose title comes from the pager adapter and whose bold text
 * and indicator follow tab selection. The delete icon acts on whichever cart page is current, and
 * the page change listener tints it according to whether that page reports a selected item. Before
 * calling the framework's attachBaseContext, onCreate, onResume and onPause, each of these hooks
 * resolves an application context and passes it reflectively to an instance obtained through
 * MediaSessionCompat$MediaSessionImplBase$Command.value. setUpTabs must run before any delete
 * click or page change, because those read the lateinit adapter.
 */
package com.belsarel.mall.ui.cart

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.belsarel.mall.R
import com.belsarel.mall.ui.food.FoodCartFragment
import com.belsarel.mall.ui.grocery.GroceryShoppingCartFragment
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.order.adapter.OrdersPagerAdapter
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen

import o.`MediaSessionCompat$MediaSessionImplBase$Command`

class LykaMallCartActivity : AppCompatActivity() {

    /**
     * Assigned only in setUpTabs, so reading it earlier throws
     * UninitializedPropertyAccessException. The click and page listeners rely on its page order
     * being MALL, GROCERY, FOOD, with positions 0, 1 and 2.
     */
    private lateinit var ordersPagerAdapter: OrdersPagerAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        // getBaseContext is declared nullable here. When it returns null, a context is fetched
        // from a static no-argument method of a class whose name is decoded from STRING_TABLE.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val contextClass = Class.forName(decodeString(STRING_TABLE[11].toShort(), 178, (-STRING_TABLE[191]).toByte().toShort()))
            baseContext = contextClass.getMethod(decodeString(STRING_TABLE[164].toShort(), 203, STRING_TABLE[11].toShort()))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            // Narrows to the application context, so the helper receives the application-wide
            // context rather than this activity.
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // Hands the application context to a reflectively loaded helper
            val instance: Any? = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(KeyEvent.keyCodeFromString("") + 178,
                    Color.blue(0).toChar(), Color.rgb(0, 0, 0) + 16777241) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective invoke wraps exceptions thrown by the target, so the original cause
                // is rethrown. Failures with no cause, such as a missing method, are rethrown as
                // they are.
                throw e.cause ?: e
            }
            val firstString = decodeString(175, STRING_TABLE[206].toInt(), STRING_TABLE[71].toShort())
            val tableEntry = STRING_TABLE[188].toShort()
            // The offset is the table entry ORed with 0xdc. An entry of 3 gives 3 or 220 = 223,
            // while a negative entry such as -2 already has those bits set and stays -2.
            val secondString = decodeString(tableEntry, (tableEntry.toInt() or 0xdc).toShort().toInt(), STRING_TABLE[188].toShort())
            try {
                // Slots follow the reflective signature (Context, String, String, int); the boxed
                // Int in slot 3 is accepted for the primitive int parameter.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondString
                args[1] = firstString
                args[0] = baseContext
                // Only the sign of the volume matters: positive gives 144 as the first argument to
                // value, zero gives 145, and negative gives 146.
                val maxVolume = AudioTrack.getMaxVolume()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    145 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    (AndroidCharacter.getMirror('0').code - 48).toChar(), MotionEvent.axisFromString("") + 35) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helper call comes before super.onCreate, so it runs before the activity restores its
        // state and fragments.
        super.onCreate(savedInstanceState)
        // The bar is hidden because the inflated layout supplies its own back, orders and delete
        // icons.
        val actionnBar = supportActionBar
        if (actionnBar != null) {
            actionnBar.hide()
        }
        setContentView(R.layout.lykashop_activity_cart)
        // setListener only registers click handlers that read the adapter when tapped, so calling
        // it before setUpTabs is harmless.
        setListener()
        setUpTabs()
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_to_orders).setOnClickListener {
            // Opens the order list, then hides the soft keyboard on this screen.
            OrderListActivity.openActivity(this@LykaMallCartActivity)
            hideKeyboard()
        }
        findViewById<ImageView>(R.id.iv_delete_orders).setOnClickListener {
            // Only pages 0 and 1 support deletion, and the food page is ignored. The casts assume
            // the adapter order, so reordering the addFragment calls would cause a
            // ClassCastException.
            if (findViewById<ViewPager>(R.id.vp_orders).currentItem == 0) { //mall
                (ordersPagerAdapter.getItem(findViewById<ViewPager>(R.id.vp_orders).currentItem) as ShoppingCartFragment).removeSelectedItem()
            } else if (findViewById<ViewPager>(R.id.vp_orders).currentItem == 1) { //grocery
                (ordersPagerAdapter.getItem(findViewById<ViewPager>(R.id.vp_orders).currentItem) as GroceryShoppingCartFragment).removeGrocerySelectedItem()
            }
            hideKeyboard()
        }
    }

    private fun setUpTabs() {
        ordersPagerAdapter = OrdersPagerAdapter(supportFragmentManager)
        // Insertion order fixes both the page positions and the tab titles that prepareTabView
        // reads.
        ordersPagerAdapter.addFragment(ShoppingCartFragment.newInstance(), "MALL")
        ordersPagerAdapter.addFragment(GroceryShoppingCartFragment.newInstance(true), "GROCERY")
        ordersPagerAdapter.addFragment(FoodCartFragment(), "FOOD")
        findViewById<ViewPager>(R.id.vp_orders).adapter = ordersPagerAdapter
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be
        // attached after this call.
        findViewById<TabLayout>(R.id.tl_orders).setupWithViewPager(findViewById<ViewPager>(R.id.vp_orders))
        findViewById<TabLayout>(R.id.tl_orders).tabMode = TabLayout.MODE_FIXED
        // getTabAt can return null, so tabs without an index match are skipped rather than
        // crashing.
        for (i in 0 until findViewById<TabLayout>(R.id.tl_orders).tabCount) {
            val tab = findViewById<TabLayout>(R.id.tl_orders).getTabAt(i)
            if (tab != null) {
                tab.customView = prepareTabView(i)
            }
        }

        findViewById<ViewPager>(R.id.vp_orders).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            // ViewPager does not report the initial page through this callback, so the icon tint
            // changes only after the first page switch.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> checkIfMallCartHasSelected()
                    1 -> {
                        checkIfGroceryCartHasSelected()
                        // Selecting the grocery page also records a screen view, tagged with the
                        // grocery fragment's TAG.
                        this@LykaMallCartActivity.trackViewAppScreen(GroceryScreen.CART, GroceryShoppingCartFragment.TAG)
                    }
                    else -> changeDeleteIconColor(false)
                }
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })

        findViewById<TabLayout>(R.id.tl_orders).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab without a custom view is left untouched.
                val customView = tab?.customView ?: return
                val tvTabTitle = customView.findViewById<AppCompatTextView>(R.id.tv_title)
                val ivIndicator = customView.findViewById<ImageView>(R.id.iv_tab_indicator)
                // Passing the current typeface with BOLD keeps the font family and only adds
                // weight.
                tvTabTitle.setTypeface(tvTabTitle.typeface, Typeface.BOLD)
                ivIndicator.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView ?: return
                val tvTabTitle = customView.findViewById<AppCompatTextView>(R.id.tv_title)
                val ivIndicator = customView.findViewById<ImageView>(R.id.iv_tab_indicator)
                // Typeface.create with NORMAL clears the bold style that onTabSelected applied.
                tvTabTitle.setTypeface(Typeface.create(tvTabTitle.typeface, Typeface.NORMAL))
                // INVISIBLE rather than GONE keeps the indicator's space, so the title does not
                // shift between states.
                ivIndicator.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { }
        })

    }

    /**
     * Builds the custom view for one tab: its title from the adapter's titleList and a background
     * chosen by position.
     */
    private fun prepareTabView(position: Int): View {
        val layoutInflater = LayoutInflater.from(this@LykaMallCartActivity)
        // Inflating with a null parent drops the root's layout params; TabLayout supplies its own
        // when the view becomes customView.
        val view = layoutInflater.inflate(R.layout.lykamall_custom_cart_tab_layout, null)
        val llCustomTabbedView = view.findViewById<FrameLayout>(R.id.ll_custom_tabbed_bg)
        val ivTabIndicator = view.findViewById<ImageView>(R.id.iv_tab_indicator)
        val tvTabTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
        // position must be within titleList, which holds one title per addFragment call (three
        // here).
        tvTabTitle.text = ordersPagerAdapter.titleList[position]
        when (position) {
            0 -> {
                llCustomTabbedView.background = ContextCompat.getDrawable(this@LykaMallCartActivity, R.drawable.bg_mall_tabbed)
                // Only the first tab starts with its indicator shown, matching the page that is
                // initially current, because onTabSelected is not called for the initial tab.
                ivTabIndicator.visibility = View.VISIBLE
            }
            1 -> llCustomTabbedView.background = ContextCompat.getDrawable(this@LykaMallCartActivity, R.drawable.bg_grocery_tabbed)
            2 -> llCustomTabbedView.background = ContextCompat.getDrawable(this@LykaMallCartActivity, R.drawable.bg_food_tabbed)
        }

        return view
    }

    private fun checkIfMallCartHasSelected() {
        // Runs from onPageSelected, where currentItem already equals the selected position, so the
        // cast matches page 0.
        changeDeleteIconColor((ordersPagerAdapter.getItem(findViewById<ViewPager>(R.id.vp_orders).currentItem) as ShoppingCartFragment).hasSelectedItem())
    }

    private fun checkIfGroceryCartHasSelected() {
        changeDeleteIconColor((ordersPagerAdapter.getItem(findViewById<ViewPager>(R.id.vp_orders).currentItem) as GroceryShoppingCartFragment).hasSelectedItem())
    }

    /**
     * Red marks that the current cart has something selected to delete; otherwise the white_two
     * color is used. SRC_ATOP tints only the icon's opaque pixels.
     */
    fun changeDeleteIconColor(hasSelected: Boolean) {
        if (hasSelected)
            findViewById<ImageView>(R.id.iv_delete_orders).setColorFilter(ContextCompat.getColor(this@LykaMallCartActivity, R.color.red), PorterDuff.Mode.SRC_ATOP)
        else
            findViewById<ImageView>(R.id.iv_delete_orders).setColorFilter(ContextCompat.getColor(this@LykaMallCartActivity, R.color.white_two), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * A null context skips the helper entirely. The helper call uses the application context,
     * while super still receives the original context.
     */
    public override fun attachBaseContext(context: Context?) {
        val applicationContext: Context? = if (context != null) context.applicationContext else context
        if (applicationContext != null) {
            val instance: Any? = try {
                val first = 178 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(first,
                    (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1).toChar(),
                    AndroidCharacter.getMirror('0').code - 23) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper, as in onCreate.
                throw e.cause ?: e
            }
            val firstString = decodeString(175, STRING_TABLE[206].toInt(), STRING_TABLE[71].toShort())
            val tableEntry = STRING_TABLE[188].toShort()
            val secondString = decodeString(tableEntry, (tableEntry.toInt() or 0xdc).toShort().toInt(), STRING_TABLE[188].toShort())
            try {
                val args = arrayOfNulls<Any>(4)
                // Same argument layout and values as the call in onCreate.
                args[3] = -1320984155
                args[2] = secondString
                args[1] = firstString
                args[0] = applicationContext
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(144 - View.resolveSize(0, 0),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(), TextUtils.indexOf("", '0', 0) + 35) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The framework attaches the unmodified incoming context, not the application context used
        // above.
        super.attachBaseContext(context)
    }

    /**
     * Plain pass-through overrides; getBaseContext is typed nullable, so the lifecycle methods
     * null-check its result.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Follows the same context resolution as onCreate, but calls the helper's single-Context
     * "value" method before super.onPause.
     */
    public override fun onPause() {
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val contextClass = Class.forName(decodeString(STRING_TABLE[11].toShort(), 178, (-STRING_TABLE[191]).toByte().toShort()))
            baseContext = contextClass.getMethod(decodeString(STRING_TABLE[164].toShort(), 203, STRING_TABLE[11].toShort()))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val instance: Any? = try {
                val first = 178 - (ViewConfiguration.getEdgeSlop() shr 16)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(first,
                    (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                    24 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(baseContext)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The sign of the scroll friction selects the first argument: positive gives 144,
                // zero 143, and negative 142.
                val first = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 143
                val second = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(first, second,
                    35 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Mirrors onPause, but calls the helper's "ClientTransaction" overload that takes a Context,
     * before super.onResume.
     */
    public override fun onResume() {
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val contextClass = Class.forName(decodeString(STRING_TABLE[11].toShort(), 178, (-STRING_TABLE[191]).toByte().toShort()))
            baseContext = contextClass.getMethod(decodeString(STRING_TABLE[164].toShort(), 203, STRING_TABLE[11].toShort()))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val instance: Any? = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(178 - Color.green(0),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(), -16777191 - Color.rgb(0, 0, 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(baseContext)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(TextUtils.lastIndexOf("", '0') + 145,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    34 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {
        /**
         * Byte source for decodeString. Its entries are also read directly as the lengths, offsets
         * and seeds passed to decodeString.
         */
        @JvmField
        val STRING_TABLE = byteArrayOf(54, -94, -101, -7, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        @JvmField
        val TABLE_VALUE: Int = 118

        /**
         * The simple class name, usable as a log or tracking tag.
         */
        val TAG: String = LykaMallCartActivity::class.java.simpleName

        // Rebuilds a string from STRING_TABLE, each byte derived from the previous one
        private fun decodeString(length: Short, offset: Int, seed: Short): String {
            // Produces length + 5 bytes. The first byte is seed * 2 + 57, and each later byte is
            // the previous value minus the next table entry minus 5.
            val table = STRING_TABLE
            // The value is kept as an Int and truncated to a byte only when stored. Seed 0 gives
            // 57 as the first byte, and a following table entry of 3 gives 57 - 3 - 5 = 49.
            var current = seed * 2 + 57
            // length + 5 must be at least 1. A negative size throws NegativeArraySizeException,
            // and a size of 0 throws on the first store.
            val size = length + 5
            // Starts at offset + 4 because index is incremented before each read, so the first
            // entry consumed is table[offset + 5].
            var index = offset + 4
            val out = ByteArray(size)
            val last = size - 1
            var position = 0
            while (true) {
                out[position] = current.toByte()
                // The loop exits right after the last slot is written, so exactly size bytes are
                // produced and size - 1 table entries are read.
                if (position == last) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    return java.lang.String(out, 0).toString()
                }
                index++
                position++
                current = current - table[index] - 5
            }
        }
    }
}
