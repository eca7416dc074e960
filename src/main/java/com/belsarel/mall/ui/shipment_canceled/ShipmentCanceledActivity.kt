package com.belsarel.mall.ui.shipment_canceled

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.Process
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
import o.`MediaSessionCompat$MediaSessionImplBase$Command`

/**
 * Hosts ShipmentCanceledFragment for the order set through openActivity; each lifecycle step first
 * runs reflective hooks, then the normal work.
 */
class ShipmentCanceledActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(80, -22, 97, 27, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        const val DECODE_BASE = 146

        lateinit var orderId: String

        /**
         * Use this to open the screen; it stores the order id before the activity starts, so
         * onCreate can read it.
         */
        fun openActivity(context: Context, orderId: String) {
            val intent = Intent(context, ShipmentCanceledActivity::class.java)
            // orderId is also sent as an intent extra, so each instance keeps its own id and it
            // is restored if the process is recreated.
            intent.putExtra("order_id", orderId)
            this.orderId = orderId
            context.startActivity(intent)
        }

        // Each following char is the previous one minus the next table byte minus 5
        private fun decodeString(start: Int, lengthOffset: Int, seed: Int): String {
            // Reading begins four bytes past start; the first char comes from the seed alone, not
            // from the table.
            var index = start + 4
            var value = 101 - seed * 2
            // Length is 180 minus lengthOffset, e.g. 175 gives 5 chars and 154 (146 or 8) gives
            // 26. It must stay positive, and start + 4 + length - 1 must stay inside the table.
            val length = 180 - lengthOffset
            val chars = CharArray(length)
            var count = 0
            // Only the low 8 bits of each running value become a char, so values below 0 or above
            // 255 wrap.
            chars[count++] = (value and 0xff).toChar()
            while (count != length) {
                value = value - ENCODED_STRINGS[index] - 5
                index++
                chars[count++] = (value and 0xff).toChar()
            }
            return String(chars)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        var context: Context? = baseContext
        if (context == null) {
            // Used only when baseContext is null; the class and method names are decoded from the
            // table and the method is called statically with no arguments.
            context = Class.forName(decodeString(DECODE_BASE or 0x21, DECODE_BASE or 8, ENCODED_STRINGS[41].toInt()))
                .getMethod(decodeString(204, 162, ENCODED_STRINGS[105].toInt()))
                .invoke(null) as Context?
        }
        // Hooks always get the application context, never the activity itself.
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    178 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (1 - elapsedCpuTime.compareTo(0L)).toChar(),
                    24 - Process.getGidForName(""),
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException; the cause is rethrown so
                // callers see the real error, and the screen fails instead of going on.
                throw e.cause ?: e
            }
            val tableOffset = ENCODED_STRINGS[188].toInt()
            val stringArg1 = decodeString(tableOffset, tableOffset, tableOffset)
            val stringArg2 = decodeString(221, 175, ENCODED_STRINGS[71].toInt())
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    ImageFormat.getBitsPerPixel(0) + 145,
                    KeyEvent.getDeadChar(0, 0).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 34,
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, context, stringArg1, stringArg2, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate runs only after the hooks; a hook exception stops the activity before any
        // layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_default)
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.item_s_canceled)
        // The order id goes to the fragment through its arguments, so the fragment does not depend
        // on the companion field after creation.
        intent.getStringExtra("order_id")?.let { orderId = it }
        supportFragmentManager.beginTransaction().replace(R.id.container_main, ShipmentCanceledFragment.newInstance(orderId), ShipmentCanceledFragment.FRAGMENT_TAG)
            .disallowAddToBackStack().commit()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /**
     * The hooks run before super.attachBaseContext, so baseContext is not yet set here; the
     * incoming context's application context is used instead.
     */
    public override fun attachBaseContext(context: Context?) {
        val appContext = context?.applicationContext
        // A null context skips the hooks, but super.attachBaseContext is still called.
        if (appContext != null) {
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    Color.rgb(0, 0, 0) + 16777394,
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    24 - ImageFormat.getBitsPerPixel(0),
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val tableOffset = ENCODED_STRINGS[188].toInt()
            val stringArg1 = decodeString(tableOffset, tableOffset, tableOffset)
            val stringArg2 = decodeString(221, 175, ENCODED_STRINGS[71].toInt())
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    TextUtils.indexOf("", '0', 0) + 145,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 34,
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, appContext, stringArg1, stringArg2, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * The getApplicationContext, getBaseContext and getResources overrides return nullable types
     * or only delegate, so they change nothing but the signature.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Same context lookup as onCreate; the second reflective call receives the context, and
     * super.onPause runs last.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(DECODE_BASE or 0x21, DECODE_BASE or 8, ENCODED_STRINGS[41].toInt()))
                .getMethod(decodeString(204, 162, ENCODED_STRINGS[105].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 178,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                    packedPositionForChild.compareTo(0L) + 26,
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    View.resolveSize(0, 0).toChar(),
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 33,
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Same pattern as onPause, but the second call is to a one-Context overload, and
     * super.onResume runs after it.
     */
    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(DECODE_BASE or 0x21, DECODE_BASE or 8, ENCODED_STRINGS[41].toInt()))
                .getMethod(decodeString(204, 162, ENCODED_STRINGS[105].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    178 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 26,
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - View.MeasureSpec.getMode(0),
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    34 - Color.alpha(0),
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }
}
