/*
 * Shows the details of one order. The order id comes from the launch extra, or from an "orderId"
 * query parameter on the intent's data URI when that extra is empty, and is handed to an
 * OrderSummaryFragment placed in container_main. Before attachBaseContext, onCreate, onResume and
 * onPause call their super methods, each passes the application context through reflective calls
 * on classes returned by Loader.load. Some of the string arguments to those calls come from the
 * companion's decode routine. onNewIntent reparses the id and makes the existing fragment reload.
 */
package com.belsarel.mall.ui.ordersummary

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.util.extensions.isComingSoon
import com.belsarel.mall.util.extensions.isMaintenance
import com.belsarel.mall.util.extensions.isUnavailable
import com.belsarel.mall.widget.dialog.DialogManager
import common.Guard.Classes.Loader
import common.Tracker

class OrderSummaryActivity : AppCompatActivity() {

    /**
     * Empty means no order id yet. It is set in onCreate, overwritten by handleIntent for
     * logged-in users, and reset on each onNewIntent.
     */
    private var orderId = ""

    companion object {

        /**
         * Key written by openActivity and read by both onCreate and onNewIntent, so all three must
         * use this same constant.
         */
        const val EXTRA_ORDER_ID = "orderId"

        /**
         * Read only by decode and by direct index lookups in the lifecycle methods, whose results
         * become decode's offset, level and length arguments.
         */
        @JvmField
        val encoded = byteArrayOf(
            80, -35, -4, 34, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24, -53, 12, 24, -38, -22,
            26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        @JvmField
        val value = 49

        // Decodes a string from the encoded table.
        private fun decode(offset: Int, level: Int, seed: Int): String {
            // The start index is 224 - offset, so offset 221 starts at index 3. Because index is
            // incremented before every read, the first byte consumed is at index 4.
            var index = 224 - offset
            val table = encoded
            // First character code; level 0 gives 101, and each level step lowers it by 2.
            var current = 101 - level * 2
            // Output length is 180 - seed, so seed 175 yields five characters and 180 would yield
            // an empty array. In that case last is -1 and the loop's first store fails.
            val size = 180 - seed
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                current = current + -last - 5
            }
            while (true) {
                // Only the low 8 bits of current are kept, so a running value that drops below
                // zero wraps into the byte range.
                bytes[position] = current.toByte()
                if (position == last) {
                    // Each byte is masked to 0..255 and mapped straight to a char, with no charset
                    // decoding.
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                index++
                position++
                current = current + -table[index] - 5
            }
        }

        /**
         * With hasFlag, CLEAR_TOP plus SINGLE_TOP lets an instance already in the task receive
         * onNewIntent instead of a second copy being created.
         */
        fun openActivity(context: Context, orderId: String, hasFlag: Boolean = false) {
            val i = Intent(context, OrderSummaryActivity::class.java)
            if (hasFlag) {
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            i.putExtra(EXTRA_ORDER_ID, orderId)
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When no base context is attached yet, a class named by a decoded string is looked up and
        // its static no-argument method is invoked to obtain a Context instead.
        var context = baseContext
        if (context == null) {
            val table = encoded
            val first = table[5].toShort()
            val second = table[41]
            // The length argument is table[41] OR 0x98, passed through a short conversion.
            val holder = Class.forName(decode(first.toInt(), second.toInt(), (second.toInt() or 0x98).toShort().toInt()))
            context = holder.getMethod(decode(table[150].toInt(), table[105].toInt(), 162)).invoke(null) as Context?
        }
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            // Hands the application context to a class loaded at runtime.
            val guard = try {
                (Loader.load(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 178,
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    25 - ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures from the invoked method, so the underlying cause is
                // rethrown when there is one and onCreate fails with that error.
                throw e.cause ?: e
            }
            val marker = encoded[188]
            // Both strings are decoded on every call and passed, together with a fixed int, to
            // TargetApi on the object returned by ClientTransaction.
            val first = decode(221, marker.toInt(), marker.toInt())
            val second = decode(encoded[188].toInt(), encoded[71].toInt(), 175)
            try {
                (Loader.load(
                    143 - ImageFormat.getBitsPerPixel(0),
                    KeyEvent.getDeadChar(0, 0).toChar(),
                    View.MeasureSpec.getMode(0) + 34
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(guard, applicationContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective block above runs before the platform's onCreate, so it cannot rely on
        // anything super.onCreate sets up.
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_order_details)
        // A missing extra or a null intent becomes an empty id, which sends control into the link
        // handling below.
        orderId = intent?.getStringExtra(EXTRA_ORDER_ID) ?: ""

        // This must run before the fragment is built, because newInstance reads orderId. If a
        // mall-status dialog is shown instead, the fragment is still created with an empty id.
        if (orderId.isEmpty()) {
            handlePurchasesDynamicLink()
        }

        // The header shows a fixed title string, not the order id.
        findViewById<TextView>(R.id.tv_order_id).text = getString(R.string.lykashop_order_detail)
        // The fragment is added under FRAGMENT_TAG so that onNewIntent can find it again. It is
        // kept off the back stack, so Back leaves the activity.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_main,
                OrderSummaryFragment.newInstance(orderId),
                OrderSummaryFragment.FRAGMENT_TAG
            )
            .disallowAddToBackStack()
            .commit()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun handlePurchasesDynamicLink() {
        // The first matching status wins: maintenance, then unavailable, then coming soon. Only
        // when none applies is the link parsed, and each dialog's OK action goes back.
        when {
            ShopModuleApp.mallVisibility.isMaintenance() -> {
                DialogManager.simpleDialog(
                    this, "", getString(R.string.mall_maintenance_title), positiveText = getString(R.string.lykashop_ok)
                ) { onBackPressed() }
            }

            ShopModuleApp.mallVisibility.isUnavailable() -> {
                DialogManager.simpleDialog(
                    this, "", getString(R.string.mall_unavailable_title), positiveText = getString(R.string.lykashop_ok)
                ) { onBackPressed() }
            }

            ShopModuleApp.mallVisibility.isComingSoon() -> {
                DialogManager.simpleDialog(
                    this, "", getString(R.string.mall_coming_soon_title), positiveText = getString(R.string.lykashop_ok)
                ) { onBackPressed() }
            }

            else -> handleIntent(intent)
        }
    }

    private fun handleIntent(intent: Intent) {
        // An intent without a data URI changes nothing. A URI without the parameter yields an
        // empty id.
        intent.data?.let { uri ->
            val orderId = uri.getQueryParameter("orderId").orEmpty()

            // A logged-out user finishes the activity and orderId is left as it was. When called
            // from onCreate, finish does not stop the rest of onCreate from running.
            if (ShopModuleApp.isUserLoggedIn) {
                // The qualified this is needed because the local orderId shadows the property.
                this@OrderSummaryActivity.orderId = orderId
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        var context = baseContext
        if (context == null) {
            val table = encoded
            val first = table[5].toShort()
            val second = table[41]
            val holder = Class.forName(decode(first.toInt(), second.toInt(), (second.toInt() or 0x98).toShort().toInt()))
            context = holder.getMethod(decode(table[150].toInt(), table[105].toInt(), 162)).invoke(null) as Context?
        }
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            // Hands the application context to a class loaded at runtime.
            val guard = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // Each platform result's sign is mapped to -1, 0 or 1 and added to or subtracted
                // from a base to form the Loader.load arguments.
                val first = 178 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val second = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                val uptime = SystemClock.elapsedRealtime()
                (Loader.load(
                    first,
                    second,
                    26 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val scale = TypedValue.complexToFloat(0)
                val uptime = SystemClock.elapsedRealtime()
                (Loader.load(
                    144 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1),
                    ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) - 1).toChar(),
                    34 - TextUtils.getTrimmedLength("")
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(guard, applicationContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Tracking is recorded on every resume, after super.onResume.
        Tracker.track("Mall", "Orders", "Purchases")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This requires the tagged fragment to exist. A null lookup makes the non-null cast throw.
        val orderSummaryFragment =
            supportFragmentManager.findFragmentByTag(OrderSummaryFragment.FRAGMENT_TAG) as OrderSummaryFragment

        // The new intent is read as onCreate reads it (the extra, else the link's orderId) and kept
        // as the activity's intent, so a recreated screen shows the same order.
        if (intent != null) {
            setIntent(intent)
            orderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
            if (orderId.isEmpty()) {
                handleIntent(intent)
            }
        }
        // The details are reloaded after the new intent is parsed, for the order it names.
        orderSummaryFragment.orderId = orderId
        orderSummaryFragment.getOrderDetails()
    }

    override fun attachBaseContext(newBase: Context?) {
        // newBase is used because this activity's own base context is not attached until
        // super.attachBaseContext runs at the end. A null newBase skips the reflective step.
        val applicationContext = newBase?.applicationContext
        if (applicationContext != null) {
            // Hands the application context to a class loaded at runtime.
            val guard = try {
                (Loader.load(
                    178 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    KeyEvent.keyCodeFromString("").toChar(),
                    TextUtils.indexOf("", "", 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val marker = encoded[188]
            val first = decode(221, marker.toInt(), marker.toInt())
            val second = decode(encoded[188].toInt(), encoded[71].toInt(), 175)
            // This mirrors onCreate's TargetApi call with the same decoded strings and constant,
            // but computes the Loader.load arguments from different platform calls.
            try {
                (Loader.load(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 144,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    33 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(guard, applicationContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    override fun onPause() {
        var context = baseContext
        if (context == null) {
            val table = encoded
            val first = table[5].toShort()
            val second = table[41]
            val holder = Class.forName(decode(first.toInt(), second.toInt(), (second.toInt() or 0x98).toShort().toInt()))
            context = holder.getMethod(decode(table[150].toInt(), table[105].toInt(), 162)).invoke(null) as Context?
        }
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            // Hands the application context to a class loaded at runtime.
            val guard = try {
                (Loader.load(
                    178 - TextUtils.indexOf("", "", 0, 0),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // The second reflective step here invokes a method named value with the context,
                // rather than TargetApi or ClientTransaction.
                val first = 143 - TextUtils.lastIndexOf("", '0')
                val second = View.MeasureSpec.getMode(0).toChar()
                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                (Loader.load(
                    first,
                    second,
                    (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 35
                ) as Class<*>).getMethod("value", Context::class.java).invoke(guard, applicationContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    override fun getApplicationContext(): Context? {
        val v = super.getApplicationContext()
        return v
    }

    /**
     * Declared nullable, which lets onCreate, onResume and onPause test it for null and fall back
     * to the reflective context lookup.
     */
    override fun getBaseContext(): Context? {
        val v = super.getBaseContext()
        return v
    }

    override fun getResources(): Resources {
        val v = super.getResources()
        return v
    }
}
