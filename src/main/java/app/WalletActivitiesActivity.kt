package app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.google.android.material.tabs.TabLayout

import com.belsarel.R

import kotlinx.android.synthetic.main.activity_wallet_activities.*

import o.BuyGemsHistoryFragment
import o.`MediaSessionCompat$MediaSessionImplBase$Command`
import o.hide
import o.show

class WalletActivitiesActivity : BaseActivity() {

    /**
     * The result is set before super.onDestroy() runs, so the caller that used request code 333 is
     * sent RESULT_CANCELED.
     */
    override fun onDestroy() {
        setResult(Activity.RESULT_CANCELED)
        super.onDestroy()
    }

    override fun layoutId(): Int {
        return R.layout.activity_wallet_activities

    }

    override fun setupContent() {
        this.setTitle("Activities")
        setupToolbar()
        // fromWallet is a companion field shared by every instance. If the activity is recreated
        // without start(), it keeps the last value, or false in a new process.
        if (fromWallet) {
            this.setupViewPager()
        } else {
            ll_view_pager_container.hide()
            ll_placeholder.show()
        }
        // This event is logged in both branches, including when only the placeholder is shown.
        Logger.logEvent("Wallet", "Buy Gem")
    }

    private fun setupViewPager() {
        val supportFragmentManager = supportFragmentManager
        val newValue = ViewPagerAdapter(supportFragmentManager)
        // There is only one tab. Scrollable mode keeps its label from being stretched to the full
        // width.
        newValue.addFragment(BuyGemsHistoryFragment(), "BUY GEMS")
        vp_activity.adapter = newValue
        tl_activities.setupWithViewPager(vp_activity)
        tl_activities.tabMode = TabLayout.MODE_SCROLLABLE
    }

    companion object {

        const val API_LEVEL = 23

        private var fromWallet: Boolean = false

        @JvmField
        val encoded = byteArrayOf(37, -124, -54, -34, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6, 11, 4, -6, 9, 1, 8)

        /**
         * The context must be an Activity, or the cast throws ClassCastException. fromWallet is
         * stored before launch so that setupContent can read it.
         */
        fun start(context: Context, fromWallet: Boolean = true) {
            this.fromWallet = fromWallet
            (context as Activity).startActivityForResult(Intent(context, WalletActivitiesActivity::class.java), 333)
        }

        // Builds a string from the encoded table, one Latin-1 character per byte.
        private fun decode(seed: Int, length: Int, offset: Int): String {
            // The output is length + 5 bytes long. The first byte is seed * 2 + 57, and each later
            // byte adds table byte - 5 to the previous one.
            val size = length + 5
            // Reading begins at table index 225 - offset and moves forward one byte per output
            // byte, so it must stay inside the table.
            var index = 225 - offset
            var value = seed * 2 + 57
            val data = encoded
            val out = ByteArray(size)
            val last = size - 1
            var position: Int
            if (data == null) {
                index++
                value = last + value - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so a running value outside the byte range
                // wraps around.
                out[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(out, Charsets.ISO_8859_1)
                }
                val b = data[index]
                index++
                value = value + b - 5
                position = next
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        try {
            // Here the base context is not yet attached, so the application context is taken from
            // newBase. When newBase is null, the helper is skipped and super still runs.
            val appContext = if (newBase != null) newBase.applicationContext else newBase
            if (appContext != null) {
                // Obtains a helper instance from a class loaded by reflection and hands it the application context.
                val instance: Any? = try {
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        View.MeasureSpec.getMode(0) + 178,
                        Gravity.getAbsoluteGravity(0, 0).toChar(),
                        Color.blue(0) + 25
                    ) as Class<*>).getMethod("ClientTransaction").invoke(null)
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException. Rethrowing the cause
                    // surfaces the helper's own exception.
                    throw e.cause ?: e
                }
                // Offset 221 starts reading at index 4. Length 175 gives 180 bytes, read from
                // indices 4 through 182.
                val first = decode(encoded[40].toInt(), 175, 221)
                val seed = encoded[188].toInt()
                // The table byte at 188 serves as seed, length and offset at once.
                val second = decode(seed, seed, seed)
                try {
                    // complexToFraction(0, …) returns 0, so the first argument is 144.
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 144,
                        (android.os.Process.myPid() shr 22).toChar(),
                        34 - ExpandableListView.getPackedPositionGroup(0L)
                    ) as Class<*>).getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(instance, appContext, first, second, -1320984155)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The helper runs before super.attachBaseContext, so any exception it throws stops the
            // attach.
            super.attachBaseContext(newBase)
        } catch (th: Throwable) {
            throw th
        }
    }

    /**
     * These overrides only widen the return types to nullable, which lets the lifecycle hooks
     * null-check getBaseContext().
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    override fun onPause() {
        try {
            var context: Context? = getBaseContext()
            // Without a base context, one is taken from a static no-arg method found by
            // reflection.
            if (context == null) {
                val contextClass = Class.forName(decode(encoded[191].toInt(), -encoded[11], encoded[94].toInt()))
                context = contextClass.getMethod(
                    decode(-encoded[11], encoded[16].toInt(), encoded[128].toInt())
                ).invoke(null) as Context?
            }
            if (context != null) {
                context = context.applicationContext
            }
            // If no context can be resolved, the helper call is skipped and super.onPause still
            // runs.
            if (context != null) {
                val instance: Any? = try {
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 178,
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        View.combineMeasuredStates(0, 0) + 25
                    ) as Class<*>).getMethod("ClientTransaction").invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val minVolume = AudioTrack.getMinVolume()
                    val minVolume1 = AudioTrack.getMinVolume()
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 144,
                        (if (minVolume1 > 0.0f) 1 else if (minVolume1 == 0.0f) 0 else -1).toChar(),
                        android.os.Process.getGidForName("") + 35
                    ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // super.onPause is reached only if the helper calls return normally.
            super.onPause()
        } catch (th: Throwable) {
            throw th
        }
    }

    override fun onResume() {
        try {
            var context: Context? = getBaseContext()
            if (context == null) {
                val contextClass = Class.forName(decode(encoded[191].toInt(), -encoded[11], encoded[94].toInt()))
                context = contextClass.getMethod(
                    decode(-encoded[11], encoded[16].toInt(), encoded[128].toInt())
                ).invoke(null) as Context?
            }
            if (context != null) {
                context = context.applicationContext
            }
            if (context != null) {
                val instance: Any? = try {
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (ViewConfiguration.getEdgeSlop() shr 16) + 178,
                        (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 26
                    ) as Class<*>).getMethod("ClientTransaction").invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        144 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        KeyEvent.getDeadChar(0, 0) + 34
                    ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The helper runs before super.onResume, and its exceptions propagate out of this
            // method.
            super.onResume()
        } catch (th: Throwable) {
            throw th
        }
    }
}
