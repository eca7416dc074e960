/*
 * Runs the digital-goods flow. On creation it checks the mall visibility state and either shows a
 * blocking dialog or reads deep-link data. It then places a top-up fragment or a receipt fragment
 * in the container, depending on whether an order id is known. The order id comes first from the
 * link's "orderId" query parameter and otherwise from an intent extra, and the same getter drives
 * both the fragment choice and back handling. Fragments read launch data through the public extra
 * accessors. Several lifecycle methods run reflective calls on classes resolved at runtime before
 * delegating to the superclass.
 */
package com.belsarel.mall.ui.digitalgoods

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.DigitalLoadDataModel
import com.belsarel.mall.ui.digitalgoods.factory.DigitalGoodsFragmentFactory
import com.belsarel.mall.util.extensions.isComingSoon
import com.belsarel.mall.util.extensions.isMaintenance
import com.belsarel.mall.util.extensions.isUnavailable
import com.belsarel.mall.widget.dialog.DialogManager

import o.AnalyticsTracker
import shared.Logger
import o.ClassResolver

class DigitalGoodsActivity : AppCompatActivity()
{


    /**
     * Set to true when the receipt fragment is opened for a known order. onBackPressed lets the
     * receipt fragment close the activity only when this flag is set.
     */
    var enableBack: Boolean = false

    /**
     * Holds the orderId query parameter from the latest intent that carried a URI, and stays null
     * until handleIntent sees one.
     */
    private var orderIdValue: String? = null
    /**
     * A null or empty link value falls back to the KEY_ORDER_ID extra, so a link ending in
     * "orderId=" behaves as if it gave no value.
     */
    val orderId: String?
        get() = if (orderIdValue.isNullOrEmpty()) {
            orderIDExtra()
        } else {
            orderIdValue
        }


    /**
     * Order matters here. The factory is set before super.onCreate so that restored fragments are
     * built by it, and the link is handled before initFragment so that orderIdValue is filled when
     * the fragment is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Takes the base context, or, when that is null, the result of a static reflective call,
        // and passes on its application context.
        var context: Context? = this.baseContext
        if (context == null) {
            context = Class.forName(decodeString(179, 154, encodedBytes[37]))
                .getMethod(decodeString(204, 162, encodedBytes[206]))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves classes at runtime and invokes their methods by name
            val instance = try {
                (ClassResolver.resolve(
                    177 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toChar(),
                    TypedValue.complexToFloat(0).compareTo(0.0f) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps an exception thrown by the invoked method, and rethrowing the
                // cause surfaces the real error instead of the wrapper.
                throw e.cause ?: e
            }
            val code = encodedBytes[188].toShort()
            val first = decodeString(code, code, code.toByte())
            val second = decodeString(221, (SEED or 0x80).toShort(), encodedBytes[40])
            // The instance returned by the first reflective call is the receiver here, so that
            // call has to succeed before this one runs.
            try {
                (ClassResolver.resolve(
                    144 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    34 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, context, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // This must come before super.onCreate, because that call recreates saved fragments
        // through the manager's factory.
        supportFragmentManager.fragmentFactory = DigitalGoodsFragmentFactory()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_goods)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Runs after setSupportActionBar, because setUpToolbar works through supportActionBar,
        // which is null until a toolbar is set.
        setUpToolbar("Digital Goods")

        handleDigitalGoodsDynamicLink()
        initFragment()
    }

    /**
     * Handles links delivered to an existing instance. It updates orderIdValue and isFromWallet
     * but does not call initFragment or check mall visibility, so the shown fragment stays as it
     * is.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    private fun handleIntent(intent: Intent) {
        val appLinkData: Uri? = intent.data
        if (appLinkData != null) {
            appLinkData.getQueryParameter("userId")
            orderIdValue = appLinkData.getQueryParameter("orderId")
            // Reads the orderId getter, so an order id from the extra also marks the flow as
            // coming from the wallet when the link has none.
            isFromWallet = !orderId.isNullOrEmpty()
            // Closes the activity for a logged-out user, a check made only when the intent carries
            // a URI.
            if (!ShopModuleApp.isUserLoggedIn) {
               this.finish()
            }
        }
    }

    /**
     * Branches are tested in order: maintenance, unavailable, coming soon. In those cases the link
     * is not read, and the dialog's OK button runs the same back logic as the back key. onCreate
     * still calls initFragment afterwards, so a fragment is added beneath the dialog.
     */
    private fun handleDigitalGoodsDynamicLink() {
        when {
            ShopModuleApp.mallVisibility.isMaintenance() -> {
                val message = getString(R.string.mall_maintenance_title)
                DialogManager.simpleDialog(
                    this, "", message, positiveText = getString(R.string.lykashop_ok)
                ) { onBackPressed() }
            }
            ShopModuleApp.mallVisibility.isUnavailable() -> {
                val message = getString(R.string.mall_unavailable_title)
                DialogManager.simpleDialog(
                    this, "", message, positiveText = getString(R.string.lykashop_ok)
                ) { onBackPressed() }
            }
            ShopModuleApp.mallVisibility.isComingSoon() -> {
                val message = getString(R.string.mall_coming_soon_title)
                DialogManager.simpleDialog(
                    this, "", message, positiveText = getString(R.string.lykashop_ok)
                ) { onBackPressed() }
            }
            else -> {
                handleIntent(this.intent)
            }
        }

    }

    /**
     * Set from the link in handleIntent. When it is false, isFromWalletExtra reads the
     * KEY_FROM_WALLET extra, which defaults to false when absent or when there is no intent.
     */
    private var isFromWallet = false
    fun isFromWalletExtra(): Boolean {
        return if (isFromWallet) {
            true
        } else intent?.getBooleanExtra(KEY_FROM_WALLET, false) ?: false
    }

    /**
     * Each accessor returns null when its key is missing from the launch intent.
     */
    private fun orderIDExtra(): String? = intent?.getStringExtra(KEY_ORDER_ID)
    fun imageExtra(): String? = intent?.getStringExtra(KEY_DIGITAL_IMAGE)
    fun nameExtra(): String? = intent?.getStringExtra(KEY_DIGITAL_NAME)
    fun codeExtra(): String? = intent?.getStringExtra(KEY_DIGITAL_CODE)
    fun typeExtra(): String? = intent?.getStringExtra(KEY_DIGITAL_TYPE)
    fun orderDetailExtra(): DigitalLoadDataModel? =
        intent?.getParcelableExtra<DigitalLoadDataModel>(KEY_ORDER_DETAIL)

    /**
     * The visible title is the layout's tv_title view, and the action bar's own title is hidden.
     * With a back button the text is vertically centred and left-aligned; without one it is fully
     * centred. Nothing in the action-bar block runs if no support action bar is set.
     */
    fun setUpToolbar(title: String, showBackBtn: Boolean = true) {
        supportActionBar?.apply {
            this.title = title
            this@DigitalGoodsActivity.findViewById<TextView>(R.id.tv_title).text = title
            this@DigitalGoodsActivity.findViewById<TextView>(R.id.tv_title).gravity = if (showBackBtn) {
                Gravity.CENTER_VERTICAL
            } else {
                Gravity.CENTER
            }
            setDisplayHomeAsUpEnabled(showBackBtn)
            setDisplayShowHomeEnabled(showBackBtn)
            setDisplayShowTitleEnabled(false)
        }

        // The navigation icon can be null, for example when the back button is hidden, and then no
        // white tint is applied.
        findViewById<Toolbar>(R.id.toolbar).navigationIcon?.apply {
            setColorFilter(
                ContextCompat.getColor(this@DigitalGoodsActivity, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }
    /**
     * Adds a fragment only when the manager holds none, so a fragment restored after recreation is
     * kept rather than replaced.
     */
    private fun initFragment() {
        Log.d(TAG, "DigitalGoodsActivity, initFragment")
        if (supportFragmentManager.fragments.size == 0) {
            // No order id leads to the top-up screen. An order id opens the receipt and allows
            // back to leave it.
            if (orderId.isNullOrEmpty()) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, TopUpLoadFragment::class.java, null)
                    .commit()

            } else {
                enableBack = true

                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, LoadReceiptFragment::class.java, null)
                    .commit()
            }
        }
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.lykashop_menu_digital_goods, menu)
        return true
    }

    /**
     * Runs the reflective calls with the application context before super.onResume, then records
     * an analytics event on every resume.
     */
    override fun onResume() {
        var context: Context? = this.baseContext
        if (context == null) {
            context = Class.forName(decodeString(179, 154, encodedBytes[37]))
                .getMethod(decodeString(204, 162, encodedBytes[206]))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves classes at runtime and invokes their methods by name
            val instance = try {
                (ClassResolver.resolve(
                    android.os.Process.getElapsedCpuTime().compareTo(0L) + 177,
                    View.getDefaultSize(0, 0).toChar(),
                    SystemClock.uptimeMillis().compareTo(0L) + 24
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(
                    ExpandableListView.getPackedPositionGroup(0L) + 144,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    34 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        AnalyticsTracker.trackEvent("Mall", "Digital Goods", "eLoad")
    }

    /**
     * Routes the up arrow through onBackPressed so the receipt rules apply to it too, then returns
     * the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With fragments on the back stack, one entry is popped. With none, the activity closes only
     * if a fragment is shown and it is either not the receipt or enableBack is true; otherwise the
     * press is ignored. For example, a receipt opened by initFragment with an order id has
     * enableBack set to true, so back closes the activity.
     */
    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        if (count == 0) {
            val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (current != null && (current !is LoadReceiptFragment || enableBack)) {
                super.onBackPressed()
                Logger.getInstance().debug(TAG, " Not LoadReceiptFragment && countIsZero:: ${count == 0}")
            }
            Logger.getInstance().debug(TAG, ("LoadReceiptFragment && countIsZero:: ${count == 0}"))
        } else {
            Logger.getInstance().debug(TAG, " count:: $count")
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The count is read once. Each popBackStack call is queued rather than run at once, so n
     * entries queue n pops.
     */
    fun clearBackStack() {
        val manager = supportFragmentManager
        val backStackEntry = manager.backStackEntryCount
        for (i in 0 until backStackEntry) {
            manager.popBackStack()
        }
    }

    /**
     * Called before onCreate, when the base context is not yet attached, so the incoming context's
     * application context is used. A null context skips the reflective calls.
     */
    override fun attachBaseContext(context: Context?) {
        val appContext: Context? = context?.applicationContext
        if (appContext != null) {
            // Resolves classes at runtime and invokes their methods by name
            val instance = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 178,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    25 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val code = encodedBytes[188].toShort()
            val first = decodeString(code, code, code.toByte())
            val second = decodeString(221, (SEED or 0x80).toShort(), encodedBytes[40])
            try {
                (ClassResolver.resolve(
                    144 - TextUtils.getTrimmedLength(""),
                    (1 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar(),
                    SystemClock.uptimeMillis().compareTo(0L) + 33
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * These overrides only delegate to the superclass, but their nullable return types make Kotlin
     * callers here treat the contexts as possibly null.
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    /**
     * Follows the same pattern as onResume, but the second reflective call invokes a method named
     * "value", and all of it happens before super.onPause.
     */
    override fun onPause() {
        var context: Context? = this.baseContext
        if (context == null) {
            context = Class.forName(decodeString(179, 154, encodedBytes[37]))
                .getMethod(decodeString(204, 162, encodedBytes[206]))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves classes at runtime and invokes their methods by name
            val instance = try {
                (ClassResolver.resolve(
                    Color.blue(0) + 178,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    25 - (android.os.Process.myTid() shr 22)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(
                    144 - AudioTrack.getMinVolume().compareTo(0.0f),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    companion object {

        private const val TAG = "DigitalGoodsActivity"

        /**
         * A shared table read by decodeString through offsets passed by the lifecycle methods. It
         * is exposed as a plain static field.
         */
        @JvmField
        val encodedBytes = byteArrayOf(98, 32, 127, 123, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6, 11, 4, -6, 9, 1, 8)
        const val SEED = 47

        // Decodes a string from encodedBytes
        private fun decodeString(start: Short, size: Short, first: Byte): String {
            val length: Int = 180 - size
            var index = start + 4
            var current = 101 - first * 2
            val data = encodedBytes
            val out = ByteArray(length)
            var pos = 0
            val last = length - 1
            if (data == null) {
                current = last + index - 5
                index++
            }
            while (true) {
                out[pos] = current.toByte()
                if (pos == last) {
                    break
                }
                current = data[index++] + current - 5
                ++pos
            }
            return String(out, Charsets.ISO_8859_1)
        }

        /**
         * Extra keys read by the accessors above. Code that starts this activity must put its data
         * under these same names.
         */
        const val KEY_FROM_WALLET = "FromWallet"
        const val KEY_ORDER_ID = "DigitalOrderId"
        const val KEY_DIGITAL_IMAGE = "DigitalImage"
        const val KEY_DIGITAL_NAME = "DigitalName"
        const val KEY_DIGITAL_CODE = "DigitalCode"
        const val KEY_DIGITAL_TYPE = "DigitalType"
        const val KEY_ORDER_DETAIL = "DigitalOrderDetail"
    }
}
