/*
 * Displays a list of digital order statuses passed in the launching Intent, with a back icon, and
 * records a screen view. openActivity copies the caller's list into a parcelable ArrayList extra,
 * which the lazy property reads during onCreate. attachBaseContext, onCreate, onPause and onResume
 * each get an application context before calling super. They pass it to methods invoked by
 * reflection on classes returned by ClassResolver.resolve. Any exception from those calls is
 * rethrown and aborts the lifecycle method. Some reflected names and string arguments are produced
 * by the companion's decode from a byte table.
 */
package com.belsarel.mall.ui.gaming_pins

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.ui.gaming_pins.adapter.GamingPinsOrderStatusHistoryAdapter
import com.belsarel.mall.util.viewappscreen.GamingPinsScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import o.ClassResolver

class GamingPinsOrderStatusHistoryActivity : AppCompatActivity() {
    /**
     * Evaluated on first access, which happens in setUpOrderStatusHistory. It is null when the
     * Intent carries no extra under ORDER_HISTORY_LIST.
     */
    private val orderHistoryArrayList: ArrayList<DigitalOrderStatus>? by lazy {
        intent?.getParcelableArrayListExtra(ORDER_HISTORY_LIST)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Fall back to a reflectively resolved application context
        var context: Context? = baseContext
        // A null base context triggers a fallback. A class name and a no-argument static method
        // name are decoded, the method is invoked with a null receiver, and its result is cast to
        // Context. If that also yields null, the reflective block below is skipped.
        if (context == null) {
            val contextSource = Class.forName(decode(encodedStrings[5].toInt(), 154.toShort(), encodedStrings[41]))
            context = contextSource.getMethod(
                decode(encodedStrings[150].toInt(), (decodeSeed and 0x3b3).toShort(), encodedStrings[105]),
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        // First a static no-argument method named "ClientTransaction" supplies a receiver. Then a
        // four-parameter "TargetApi" method on another resolved class is called on it with the
        // context.
        if (context != null) {
            // Hand the context to a reflectively resolved component
            val instance: Any? = try {
                (ClassResolver.resolve(
                    178 - KeyEvent.keyCodeFromString(""),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    25 - KeyEvent.keyCodeFromString(""),
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in an
                // InvocationTargetException. Rethrowing the cause surfaces the original exception,
                // or the wrapper itself when it has no cause.
                throw e.cause ?: e
            }
            // Both strings come from decode. Table entry 188 serves as both length and seed for
            // the first, and as index and part of the length for the second.
            val firstSeed = encodedStrings[188].toShort()
            val firstString = decode(221, firstSeed, firstSeed.toByte())
            val secondSeed = encodedStrings[188].toShort()
            val secondString = decode(secondSeed.toInt(), (secondSeed.toInt() or 0xaf).toShort(), encodedStrings[71])
            try {
                // Slots are filled to match the reflected parameter list: Context, String, String,
                // then a primitive int. The integer constant is passed unchanged.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondString
                args[1] = firstString
                args[0] = context
                (ClassResolver.resolve(
                    143 - android.os.Process.getGidForName(""),
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 34,
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                ).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate runs only after the reflective calls succeed. setContentView must come
        // before the next two calls, because they look up views that exist only in this layout.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_order_status_history)
        setUpOrderStatusHistory()
        setClickListener()
        trackViewAppScreen(GamingPinsScreen.ORDER_STATUS_HISTORY)
    }

    private fun setUpOrderStatusHistory() {
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_order_history).layoutManager = linearLayoutManager
        // When no list was passed, the adapter is set to null and the RecyclerView shows nothing.
        findViewById<RecyclerView>(R.id.rv_order_history).adapter = orderHistoryArrayList?.let {
            GamingPinsOrderStatusHistoryAdapter(
                it,
                this,
            )
        }
    }

    private fun setClickListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
    }

    public override fun attachBaseContext(newBase: Context?) {
        // Here the base context is not attached yet, so newBase's own application context is used
        // instead of baseContext. A null newBase skips the reflective work, but super still
        // receives it.
        val applicationContext: Context? = if (newBase != null) {
            newBase.applicationContext
        } else {
            newBase
        }
        if (applicationContext != null) {
            // This has the same two-step sequence as onCreate, with the same decoded strings and
            // integer argument. Only the arithmetic used for the resolve arguments differs.
            val instance: Any? = try {
                (ClassResolver.resolve(
                    AndroidCharacter.getMirror('0').code + 130,
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    25 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstSeed = encodedStrings[188].toShort()
            val firstString = decode(221, firstSeed, firstSeed.toByte())
            val secondSeed = encodedStrings[188].toShort()
            val secondString = decode(secondSeed.toInt(), (secondSeed.toInt() or 0xaf).toShort(), encodedStrings[71])
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondString
                args[1] = firstString
                args[0] = applicationContext
                val first = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 144
                val second = TextUtils.indexOf("", "", 0, 0).toChar()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    first,
                    second,
                    34 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                ).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Attaching happens only after the reflective calls finish. An exception thrown above
        // leaves the base context unattached.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val contextSource = Class.forName(decode(encodedStrings[5].toInt(), 154.toShort(), encodedStrings[41]))
            context = contextSource.getMethod(
                decode(encodedStrings[150].toInt(), (decodeSeed and 0x3b3).toShort(), encodedStrings[105]),
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // The context is obtained as in onCreate. The reflected work runs before super.onPause
            // and calls a method named "value" that takes only the Context.
            val instance: Any? = try {
                val first = (ViewConfiguration.getJumpTapTimeout() shr 16) + 178
                val uptimeMillis = SystemClock.uptimeMillis()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(
                    first,
                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                    24 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                (ClassResolver.resolve(
                    (android.os.Process.myTid() shr 22) + 144,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    34 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val contextSource = Class.forName(decode(encodedStrings[5].toInt(), 154.toShort(), encodedStrings[41]))
            context = contextSource.getMethod(
                decode(encodedStrings[150].toInt(), (decodeSeed and 0x3b3).toShort(), encodedStrings[105]),
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // The same receiver lookup as onPause is used. The second call resolves the
            // "ClientTransaction" overload taking a Context, which is distinguished from the
            // static no-argument one by its parameter list.
            val instance: Any? = try {
                (ClassResolver.resolve(
                    ExpandableListView.getPackedPositionGroup(0L) + 178,
                    Color.green(0).toChar(),
                    24 - MotionEvent.axisFromString(""),
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                val first = 143 - KeyEvent.getModifierMetaStateMask().toByte()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    first,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 34,
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onResume is reached only if both reflective calls succeed.
        super.onResume()
    }

    companion object {
        val TAG = GamingPinsOrderStatusHistoryActivity::class.java.simpleName
        /**
         * This is the extra key shared by openActivity, which writes it, and the lazy property,
         * which reads it.
         */
        private const val ORDER_HISTORY_LIST = "ORDER_HISTORY_LIST"

        /**
         * decode is the only code here that reads this table. Its entries are consumed as
         * successive differences, not used as characters directly.
         */
        @JvmField
        val encodedStrings = byteArrayOf(
            117, -93, -67, 35, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
            23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
            43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8,
        )

        /**
         * It is used only masked with 0x3b3 as the length argument of decode in the fallback
         * context lookups.
         */
        @JvmField
        val decodeSeed = 238

        // Decodes a string from the encoded byte table
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decode(index: Int, length: Short, seed: Byte): String {
            val size = 180 - length
            var position = 225 - index
            val table: ByteArray? = encodedStrings
            var current = 101 - seed * 2
            val bytes = ByteArray(size)
            var written = -1
            val last = size - 1
            var step: Int
            if (table == null) {
                step = last
                current = position
            } else {
                written++
                bytes[written] = current.toByte()
                // With a size of 1, the result is the single seed-derived byte, and no table entry
                // is read.
                if (written == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                step = table[position].toInt()
            }
            while (true) {
                // The position is advanced before each new entry is read. A string of size n
                // therefore reads n - 1 consecutive entries, and index must keep them within the
                // table.
                position++
                current = current - step - 5
                written++
                bytes[written] = current.toByte()
                if (written == last) {
                    break
                }
                step = table!![position].toInt()
            }
            return java.lang.String(bytes, 0).toString()
        }

        fun openActivity(
            context: Context,
            orderHistoryList: List<DigitalOrderStatus>?,
        ) {
            context.startActivity(
                Intent(
                    context,
                    GamingPinsOrderStatusHistoryActivity::class.java,
                ).run {
                    // A null list becomes an empty one, so an activity started here always has a
                    // non-null extra. The ArrayList copy is required because the extra only
                    // accepts ArrayList.
                    val _orderHistoryList: List<DigitalOrderStatus> = orderHistoryList?.toMutableList() ?: listOf()
                    putParcelableArrayListExtra(ORDER_HISTORY_LIST, ArrayList(_orderHistoryList))
                },
            )
        }
    }
}
