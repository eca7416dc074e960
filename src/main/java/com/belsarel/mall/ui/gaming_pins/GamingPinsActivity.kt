/*
 * Hosts the Gaming Pins flow in a single fragment container. onCreate installs a fragment factory
 * and sets the toolbar title from the shared companion gamingPinsData. It then checks mall
 * visibility, reads deep-link parameters only when the mall is open, and picks the first fragment
 * from orderId. orderId prefers the deep-link query parameter and falls back to the KEY_ORDER_ID
 * extra written by openScreen. Back presses pop the fragment back stack, and leaving from a
 * receipt needs enableBack. onCreate, onResume, onPause and attachBaseContext first resolve an
 * application context and pass it to reflective calls before doing their normal work.
 */
package com.belsarel.mall.ui.gaming_pins

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.model.GamingPinsData
import com.belsarel.mall.repository.model.GamingPinsOrderDataModel
import com.belsarel.mall.ui.gaming_pins.factory.GamingPinsFragmentFactory
import com.belsarel.mall.util.extensions.isComingSoon
import com.belsarel.mall.util.extensions.isMaintenance
import com.belsarel.mall.util.extensions.isUnavailable
import com.belsarel.mall.widget.dialog.DialogManager
import o.AnalyticsTracker
import shared.ClassLookup
import shared.Logger

/**
 * Gaming Pins screen, opened from inside the app or from a deep link
 * that carries the orderId and userId query parameters.
 **/
class GamingPinsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reflective calls into classes resolved at runtime
        var appContext: Context? = baseContext
        // When baseContext is null, a static no-argument method is invoked on a class loaded by
        // name, and its result is cast to Context, which may still be null. Both the class name
        // and the method name are rebuilt by decode.
        if (appContext == null) {
            val holderClass = Class.forName(
                decode(
                    ENCODED_STRINGS[5].toInt(),
                    (-ENCODED_STRINGS[191]).toByte().toShort(),
                    ENCODED_STRINGS[11].toShort()
                )
            )
            appContext = holderClass.getMethod(
                decode(
                    ENCODED_STRINGS[150].toInt(),
                    ENCODED_STRINGS[11].toShort(),
                    ENCODED_STRINGS[164].toShort()
                )
            ).invoke(null) as Context?
        }
        // Only the application context, never the activity itself, is handed to the reflective
        // calls below.
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        // If no context could be found, all reflective work is skipped and onCreate continues as
        // usual.
        if (appContext != null) {
            // The value from ClassLookup.value is cast to Class, and its static no-argument method
            // is invoked to get the receiver for the second call.
            val runtimeInstance = try {
                (ClassLookup.value(
                    177 - TextUtils.indexOf("", '0', 0, 0),
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    Color.blue(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps anything the target throws, so the wrapped cause is rethrown
                // when present. Any failure here ends onCreate before super.onCreate runs.
                throw e.cause ?: e
            }
            // Two strings rebuilt by decode become the String arguments of the four-argument
            // method invoked next, together with the context and a fixed int.
            val first = decode(DECODE_OFFSET_BASE or 9, ENCODED_STRINGS[71].toShort(), 175)
            val seed = ENCODED_STRINGS[188].toShort()
            val second = decode(seed.toInt(), seed, seed)
            try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassLookup.value(
                    144 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    Color.argb(0, 0, 0, 0).toChar(),
                    34 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(runtimeInstance, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The factory must be installed before super.onCreate, because that call restores saved
        // fragments, and it would build them without this factory.
        supportFragmentManager.fragmentFactory = GamingPinsFragmentFactory()
        super.onCreate(savedInstanceState)
        // The layout must be inflated first, since the toolbar handed to setSupportActionBar is
        // looked up in it.
        setContentView(R.layout.activity_gaming_pins)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // gamingPinsData is set only by the first openScreen overload. When it is null, for
        // example after a deep-link launch, the title is empty.
        setUpToolbar(gamingPinsData?.vendor ?: "")

        // This must run before initFragment, because handleIntent stores the deep-link orderId
        // that initFragment reads through the orderId getter.
        handleGamingPinsDynamicLink()
        initFragment()
    }

    /**
     * Only the stored deep-link fields change here. The fragment already on screen is not
     * replaced, and getIntent still returns the first intent, so orderIDExtra keeps reading its
     * extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
    }

    /**
     * The Next item always starts disabled, and the menu is kept in mMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.lykamall_menu_gaming_pins, menu)
        mMenu?.findItem(R.id.menu_item_next)?.isEnabled = false
        Logger.getInstance().log(TAG, "onCreateOptionsMenu :: ${mMenu?.findItem(R.id.menu_item_next)?.isEnabled}")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow goes through onBackPressed, so it follows the same back-stack and receipt
        // rules. The result still falls through to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val count: Int = supportFragmentManager.backStackEntryCount
        Logger.getInstance().log(TAG, " count:: $count")
        // With an empty back stack, the activity closes only if a fragment is present and it is
        // either not a receipt or enableBack is set. Otherwise the press is ignored. Example: a
        // receipt opened with an orderId has enableBack true, so it closes.
        if (count == 0) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment != null && (fragment !is GamingPinsReceipt || enableBack)) {
                super.onBackPressed()
                Logger.getInstance().log(TAG, " Not LoadReceiptFragment && countIsZero:: ${count == 0}")
            }
        } else {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            // When a GamingPinsSummary is on top, the vendor title is restored before the pop.
            if (fragment != null && fragment is GamingPinsSummary) {
                setUpToolbar(gamingPinsData?.vendor ?: "")
            }
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Runs the same reflective sequence as onCreate, using base's application context. There is no
     * fallback lookup here, and a null base skips the sequence. Everything finishes before
     * super.attachBaseContext gives the activity its base context.
     */
    override fun attachBaseContext(base: Context?) {
        // Reflective calls into classes resolved at runtime
        val appContext: Context? = base?.applicationContext
        if (appContext != null) {
            val runtimeInstance = try {
                (ClassLookup.value(
                    178 - TextUtils.getTrimmedLength(""),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    Color.blue(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // A failure is rethrown unwrapped, and the activity never receives its base
                // context.
                throw e.cause ?: e
            }
            val first = decode(DECODE_OFFSET_BASE or 9, ENCODED_STRINGS[71].toShort(), 175)
            val seed = ENCODED_STRINGS[188].toShort()
            val second = decode(seed.toInt(), seed, seed)
            try {
                val offset = KeyEvent.normalizeMetaState(0) + 144
                val marker = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val friction = ViewConfiguration.getScrollFriction()
                (ClassLookup.value(
                    offset,
                    marker,
                    (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 33
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(runtimeInstance, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(base)
    }

    /**
     * Resolves the context the same way as onCreate, but the second call passes only the context
     * to a one-argument method on the obtained instance. All of this happens before
     * super.onResume.
     */
    override fun onResume() {
        // Reflective calls into classes resolved at runtime
        var appContext: Context? = baseContext
        if (appContext == null) {
            val holderClass = Class.forName(
                decode(
                    ENCODED_STRINGS[5].toInt(),
                    (-ENCODED_STRINGS[191]).toByte().toShort(),
                    ENCODED_STRINGS[11].toShort()
                )
            )
            appContext = holderClass.getMethod(
                decode(
                    ENCODED_STRINGS[150].toInt(),
                    ENCODED_STRINGS[11].toShort(),
                    ENCODED_STRINGS[164].toShort()
                )
            ).invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val runtimeInstance = try {
                (ClassLookup.value(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 178,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLookup.value(
                    (KeyEvent.getMaxKeyCode() shr 16) + 144,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java)
                    .invoke(runtimeInstance, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()

        // Logged on every resume, including when returning from another screen.
        AnalyticsTracker.logScreen("Mall", "Digital Goods", "Gaming Pins")
    }

    /**
     * Mirrors onResume, but invokes the one-argument method named value with the context, before
     * super.onPause.
     */
    override fun onPause() {
        // Reflective calls into classes resolved at runtime
        var appContext: Context? = baseContext
        if (appContext == null) {
            val holderClass = Class.forName(
                decode(
                    ENCODED_STRINGS[5].toInt(),
                    (-ENCODED_STRINGS[191]).toByte().toShort(),
                    ENCODED_STRINGS[11].toShort()
                )
            )
            appContext = holderClass.getMethod(
                decode(
                    ENCODED_STRINGS[150].toInt(),
                    ENCODED_STRINGS[11].toShort(),
                    ENCODED_STRINGS[164].toShort()
                )
            ).invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val runtimeInstance = try {
                (ClassLookup.value(
                    Process.getGidForName("") + 179,
                    Drawable.resolveOpacity(0, 0).toChar(),
                    25 - View.getDefaultSize(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLookup.value(
                    144 - Gravity.getAbsoluteGravity(0, 0),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    34 - Drawable.resolveOpacity(0, 0)
                ) as Class<*>).getMethod("value", Context::class.java)
                    .invoke(runtimeInstance, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * These overrides only widen the return types to nullable and delegate to super.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): android.content.res.Resources? = super.getResources()

    /**
     * The title is written to the action bar and to tv_title, and the built-in title is then
     * hidden, so only tv_title shows. Without a back button tv_title is fully centred; with one it
     * is only vertically centred.
     */
    fun setUpToolbar(title: String, showBackBtn: Boolean = true) {
        supportActionBar?.apply {
            this.title = title
            findViewById<TextView>(R.id.tv_title).text = title
            findViewById<TextView>(R.id.tv_title).gravity = if (showBackBtn) Gravity.CENTER_VERTICAL else Gravity.CENTER
            setDisplayHomeAsUpEnabled(showBackBtn)
            setDisplayShowHomeEnabled(showBackBtn)

            // HIDE SUPPORT ACTIONBAR TEXT HERE
            setDisplayShowTitleEnabled(false)
        }
        // This runs after setDisplayHomeAsUpEnabled so the navigation icon exists to be tinted.
        // When there is no icon, the safe call skips tinting.
        findViewById<Toolbar>(R.id.toolbar).navigationIcon?.setColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Deep link handling
     *
     * Saves the orderId & userId parsed from the deep link,
     * then closes the Gaming Pins screen if the user is NOT logged in
     **/
    private fun handleIntent(intent: Intent) {
        // An intent without a data URI, such as one from openScreen, leaves all fields untouched.
        // A missing query parameter yields null, so orderId then falls back to the extra.
        intent.data?.let { deeplink ->
            internalOrderId = deeplink.getQueryParameter("orderId")
            userId = deeplink.getQueryParameter("userId")
            // This is set whenever a data URI is present, even if neither parameter is in it.
            isFromSms = true

            if (!ShopModuleApp.isUserLoggedIn) {
                // finish() only schedules closing, so onCreate still goes on to initFragment.
                finish()
            }
        }
    }

    private fun handleGamingPinsDynamicLink() {
        // Branches are checked in order and the first match wins: maintenance, then unavailable,
        // then coming soon. In these three cases handleIntent is skipped, so no deep-link orderId
        // is stored. initFragment still adds a fragment behind the dialog.
        when {

            // Mall Visibility Checking
            ShopModuleApp.mallVisibility.isMaintenance() -> {
                DialogManager.simpleDialog(
                    context = this,
                    title = "",
                    msg = getString(R.string.mall_maintenance_title),
                    positiveText = getString(R.string.lykashop_ok)
                ) {
                    // Pressing OK goes through the same back rules, so the screen closes only when
                    // a fragment is present and it is not a receipt blocked by enableBack.
                    onBackPressed()
                }
            }
            ShopModuleApp.mallVisibility.isUnavailable() -> {
                DialogManager.simpleDialog(
                    context = this,
                    title = "",
                    msg = getString(R.string.mall_unavailable_title),
                    positiveText = getString(R.string.lykashop_ok)
                ) {
                    onBackPressed()
                }
            }
            ShopModuleApp.mallVisibility.isComingSoon() -> {
                DialogManager.simpleDialog(
                    context = this,
                    title = "",
                    msg = getString(R.string.mall_coming_soon_title),
                    positiveText = getString(R.string.lykashop_ok)
                ) {
                    onBackPressed()
                }
            }
            else -> {
                // intent is the intent that launched the activity.
                handleIntent(intent)
            }
        }
    }

    /**
     * Shows the static field form when there is no order id,
     * otherwise shows the receipt of the order.
     */
    private fun initFragment() {
        with(supportFragmentManager) {
            // After recreation, super.onCreate has already restored the fragments, so this guard
            // keeps a second fragment from being added. Example: after a rotation the list is
            // non-empty and nothing is replaced.
            if (fragments.size == 0) {
                when {
                    // A null or empty orderId shows the static field form, and any other value
                    // shows the receipt.
                    orderId.isNullOrEmpty() -> {
                        beginTransaction()
                            .replace(
                                R.id.fragment_container,
                                GamingPinsStaticFieldFragment::class.java,
                                null
                            )
                            .commit()
                    }
                    else -> {
                        // This lets a back press from the receipt close the activity.
                        enableBack = true
                        beginTransaction()
                            .replace(
                                R.id.fragment_container,
                                GamingPinsReceipt::class.java,
                                null
                            )
                            .commit()
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = GamingPinsActivity::class.java.simpleName
        const val KEY_ORDER_DETAIL = "GPinsOrderDetail"
        const val KEY_ORDER_ID = "GPinsOrderId"
        const val KEY_FROM_WALLET = "FromWallet"
        /**
         * This is shared by every instance and stays set until overwritten. The second openScreen
         * overload does not clear it, so a later launch can still show an earlier vendor title.
         */
        var gamingPinsData: GamingPinsData? = null

        const val DECODE_OFFSET_BASE = 212

        @JvmField
        val ENCODED_STRINGS = byteArrayOf(
            18, 69, -78, -2, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        // Rebuilds a string from the delta-encoded bytes of ENCODED_STRINGS
        private fun decode(offset: Int, seed: Short, length: Short): String {
            // The output holds length + 5 bytes. The first byte is seed * 2 + 57, and each next
            // one is the previous value minus data[index] minus 5, with index moving forward from
            // 225 - offset. Example: seed 0 gives 57, and a data byte of 3 then gives 57 - 3 - 5 =
            // 49.
            var index = 225 - offset
            var value = seed * 2 + 57
            val data = ENCODED_STRINGS
            val size = length + 5
            val out = ByteArray(size)
            var position = -1
            val last = size - 1
            if (data == null) {
                value = last + -value - 5
                index++
                position = -1
            }
            while (true) {
                position++
                out[position] = value.toByte()
                // The loop stops once position reaches last, so exactly size bytes are written.
                // ISO-8859-1 maps each byte to one char, and toByte keeps only the low 8 bits of
                // value.
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + -data[index] - 5
                index++
            }
        }

        /**
         * The vendor data is stored statically before the launch, because it is not passed in the
         * intent.
         */
        fun openScreen(
            context: Context,
            gamingPinsData: GamingPinsData,
        ) {
            this.gamingPinsData = gamingPinsData
            // Neither overload adds FLAG_ACTIVITY_NEW_TASK, which Android needs when starting an
            // activity from a non-Activity context.
            context.startActivity(Intent(context, GamingPinsActivity::class.java))
        }

        /**
         * A non-empty orderReferenceNumber makes initFragment show the receipt, and an empty one
         * shows the static field form. orderItem may be null and is stored under KEY_ORDER_DETAIL.
         */
        fun openScreen(
            context: Context,
            orderItem: GamingPinsOrderDataModel? = null,
            orderReferenceNumber: String,
            isFromWallet: Boolean = false,
        ) {
            val intent = Intent(context, GamingPinsActivity::class.java).apply {
                putExtra(KEY_ORDER_DETAIL, orderItem)
                putExtra(KEY_ORDER_ID, orderReferenceNumber)
                putExtra(KEY_FROM_WALLET, isFromWallet)
            }
            context.startActivity(intent)
        }
    }

    fun orderDetailExtra(): GamingPinsOrderDataModel? {
        // This returns null when the extra is missing, for example after a deep-link or
        // first-overload launch.
        return intent?.getParcelableExtra(KEY_ORDER_DETAIL)
    }

    fun orderIDExtra(): String? {
        return intent?.getStringExtra(KEY_ORDER_ID)
    }

    val isFromWalletExtra: Boolean
        get() {
            // The extra defaults to false, as does a null intent.
            return intent?.getBooleanExtra(KEY_FROM_WALLET, false) ?: false
        }

    /**
     * This is set only from a deep link, where a missing parameter stores null.
     */
    private var internalOrderId: String? = null
    var userId: String? = null

    /**
     * Example: a deep link with orderId=A overrides an extra of B and gives A. A deep link without
     * orderId leaves null here, so B is used.
     */
    val orderId: String?
        get() = internalOrderId ?: orderIDExtra()

    /**
     * This is true only when initFragment chose the receipt. onBackPressed reads it to let a back
     * press leave a receipt.
     */
    var enableBack = false

    var isFromSms: Boolean = false
    private var mMenu: Menu? = null
}
