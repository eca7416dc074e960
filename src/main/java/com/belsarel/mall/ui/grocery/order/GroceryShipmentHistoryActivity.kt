/*
 * An Android screen that shows the tracking history of one grocery shipment, opened through
 * openActivity with the shipment id as an intent extra. onCreate builds the layout, reads the id
 * and observes the view model's shipment-history LiveData, and each emitted Resource either shows
 * the loading dialog, fills the RecyclerView or reveals the empty-state view. Before delegating to
 * the framework, attachBaseContext, onCreate, onResume and onPause each get a helper object by
 * reflection through ReflectionCommand.loadClass and pass it the application context. Reflection
 * failures are rethrown as their underlying cause, so they stop the lifecycle call they occur in.
 */
package com.belsarel.mall.ui.grocery.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState
import com.belsarel.mall.repository.network.model.res.GroceryShipmentHistoryDataResponse
import com.belsarel.mall.ui.grocery.adapter.GroceryShipmentHistoryAdapter
import com.belsarel.mall.ui.grocery.viewmodel.GroceryShipmentHistoryViewModel
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import shared.Logger
import o.LoadingDialog
import shared.ReflectionCommand
import shared.clicks

class GroceryShipmentHistoryActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key. openActivity writes it and the lazy shipmentId reads it, so both must
         * use this same constant.
         */
        private const val SHIPMENT_ID = "SHIPMENT_ID"

        @JvmField
        val STRING_TABLE = byteArrayOf(102, 91, 80, -100, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3,
            29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2,
            45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24,
            -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52,
            -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14,
            -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        @JvmField
        val STRING_SEED = 140

        /**
         * Entry point for callers. No flags are added, so a caller passing a non-activity context
         * must itself make sure starting an activity from it is allowed.
         */
        fun openActivity(context: Context, shipmentId: String) {
            val intent = Intent(context, GroceryShipmentHistoryActivity::class.java)
            intent.putExtra(SHIPMENT_ID, shipmentId)
            context.startActivity(intent)
        }

        /**
         * Decodes a string from the byte table
         */
        @JvmStatic
        private fun decodeString(length: Int, seed: Byte, offset: Int): String {
            // Reading starts at table index 225 - offset, so offset chooses the starting entry
            // counted back from that base.
            var index = 225 - offset
            // The first character comes only from the seed. Later characters are produced by
            // subtracting each table delta and then 5, and toByte keeps only the low 8 bits, so
            // the running Int can grow or shrink without limit.
            var current = seed * 2 + 57
            // Output is five bytes longer than the length argument. For example, length 3 gives 8
            // characters, which consume 7 table entries starting at 225 - offset.
            val size = length + 5
            val table = STRING_TABLE
            val bytes = ByteArray(size)
            var position: Int
            if (table == null) {
                current = index++ + -current - 5
                position = 0
            } else {
                position = 0
            }
            // Each pass stores the current byte before the end check. That is why a result of size
            // n reads only n - 1 table entries.
            while (true) {
                val next = position + 1
                bytes[position] = current.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // If offset and length together point past either end of the table, this throws
                // ArrayIndexOutOfBoundsException.
                val delta = table[index]
                index++
                current = current + -delta - 5
                position = next
            }
        }
    }

    /**
     * Scoped to this activity by the viewModels delegate, so it is created on first access and
     * kept across configuration changes.
     */
    val viewModel by viewModels<GroceryShipmentHistoryViewModel>()

    /**
     * Read once on first access. It is null when the activity was started without the extra, and
     * in that case no history is requested.
     */
    private val shipmentId by lazy {
        intent?.getStringExtra(SHIPMENT_ID)
    }

    /**
     * The reflective hook runs before super.onCreate, so any exception it rethrows leaves the
     * activity's onCreate unfinished.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes the application context to a helper class resolved at runtime
        var context: Context? = baseContext
        // baseContext is normally already set by attachBaseContext. Only if it is null is a
        // context obtained instead, from a static no-argument method on a class whose name and
        // method name are decoded from the table.
        if (context == null) {
            val table = STRING_TABLE
            val holderClass = Class.forName(decodeString(table[11].toInt(), (-table[191]).toByte(), table[5].toInt()))
            context = holderClass.getMethod(decodeString(table[164].toInt(), table[11], table[150].toInt()))
                .invoke(null) as Context?
        }
        // The helper gets the application context rather than the activity itself.
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // The helper is the return value of a static no-argument ClientTransaction method on
            // the class that ReflectionCommand.loadClass returns for the computed index, key and
            // third argument.
            val helper: Any? = try {
                val index = 178 - ExpandableListView.getPackedPositionGroup(0L)
                val key = TextUtils.getOffsetAfter("", 0).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ReflectionCommand.loadClass(index, key, 26 - threadTime.compareTo(-1L)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps errors from the invoked method, so the cause is thrown when
                // present. Otherwise the reflection error itself is thrown.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val seed = STRING_SEED
            // Both strings are decoded on each call, not cached. The second uses the same table
            // byte as its length, seed and offset.
            val first = decodeString(seed or 0x23, STRING_TABLE[71], seed or 0x51)
            val lengthByte = STRING_TABLE[188]
            val second = decodeString(lengthByte.toInt(), lengthByte, lengthByte.toInt())
            try {
                // Argument order must match the TargetApi signature looked up below: Context,
                // String, String, int.
                val args = arrayOf<Any?>(context, first, second, -1320984155)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val index = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 144
                val key = TextUtils.indexOf("", "", 0).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                (ReflectionCommand.loadClass(index, key,
                    35 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(helper, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The framework's onCreate runs only after the hook succeeds.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grocery_shipment_history)
        setClickListener()
        // The empty-state view is configured up front so it is ready whichever branch of the
        // observer later shows it.
        findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.groceryShipmentHistoryPageEmptyState).setScreenLocation(
            ShopWithEmptyState.SHIPMENT)
        // Skipped when the extra is missing, which leaves the list and empty state in their layout
        // defaults.
        shipmentId?.let { groceryShipmentHistory(it) }
        trackViewAppScreen(GroceryScreen.TRACK_SHIPMENT_HISTORY)
    }

    /**
     * Loads the shipment history
     */
    private fun groceryShipmentHistory(id: String) {
        // Observed with the activity as lifecycle owner, so results are delivered only while it is
        // at least started, and the observation ends when it is destroyed.
        viewModel.getShipmentHistory(id).observe(this) { result ->
            if (result != null) {
                when (result.status) {
                    Status.SUCCESS -> {
                        // A null or empty list shows the empty state. The adapter is still set
                        // with an empty list, so any earlier rows are cleared.
                        findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.groceryShipmentHistoryPageEmptyState).visibility = if(result.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                        val shipmentHistoryList = result.data ?: emptyList()
                        setUpShipmentHistory(shipmentHistoryList)
                        LoadingDialog.hide()
                        // Logs under the details activity's tag, not one belonging to this class.
                        Logger.getInstance().debug(GroceryShipmentDetailsActivity.TAG,
                            "shipmentDetailsOutcome :: ${result.data}")
                    }
                    // On error the empty state is shown and the dialog is dismissed. No retry is
                    // scheduled, and any list already shown stays in place behind it.
                    Status.ERROR -> {
                        findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.groceryShipmentHistoryPageEmptyState).visibility = View.VISIBLE
                        LoadingDialog.hide()
                        Logger.getInstance().error(
                            GroceryShipmentDetailsActivity.TAG,
                            "error:: ${result.errorResponse?.getApiErrorMessage(this@GroceryShipmentHistoryActivity)}",
                            result.errorResponse
                        )
                    }
                    // Only LOADING opens the dialog, and SUCCESS and ERROR both close it. Any
                    // other status changes nothing.
                    Status.LOADING -> LoadingDialog.show(this@GroceryShipmentHistoryActivity)
                    else -> {}
                }
            }
        }
    }

    /**
     * Set up Shipment History List
     */
    private fun setUpShipmentHistory(shipmentHistoryList: List<GroceryShipmentHistoryDataResponse>) {
        // Each success installs a new layout manager and adapter, so the whole list is rebuilt
        // instead of updated in place.
        val shipmentHistoryLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.groceryShipmentHistoryRecyclerView).layoutManager =
            shipmentHistoryLayoutManager
        findViewById<RecyclerView>(R.id.groceryShipmentHistoryRecyclerView).adapter =
            GroceryShipmentHistoryAdapter(shipmentHistoryList, this)
    }

    private fun setClickListener() {
        // The back icon follows the same path as the system back action.
        findViewById<ImageView>(R.id.backImageView).clicks {
            onBackPressed()
        }
    }

    /**
     * Runs before super.attachBaseContext, so the activity's own baseContext is not set yet. The
     * hook therefore uses the context passed in.
     */
    override fun attachBaseContext(context: Context?) {
        // Passes the application context to a helper class resolved at runtime
        val applicationContext: Context? = if (context != null) {
            context.applicationContext
        } else {
            context
        }
        // A null incoming context skips the hook entirely, and the null is still handed to the
        // framework.
        if (applicationContext != null) {
            val helper: Any? = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ReflectionCommand.loadClass(
                    178 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    25 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val seed = STRING_SEED
            val first = decodeString(seed or 0x23, STRING_TABLE[71], seed or 0x51)
            val lengthByte = STRING_TABLE[188]
            val second = decodeString(lengthByte.toInt(), lengthByte, lengthByte.toInt())
            try {
                // Same argument layout as in onCreate: the application context, the two decoded
                // strings and the fixed int.
                val args = arrayOf<Any?>(applicationContext, first, second, -1320984155)
                (ReflectionCommand.loadClass(
                    144 - Color.green(0),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    34 - Color.red(0)
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(helper, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The framework is given the original context, not the application context used by the
        // hook.
        super.attachBaseContext(context)
    }

    /**
     * Pure delegation to the superclass, with no added behaviour.
     */
    override fun getApplicationContext() = super.getApplicationContext()

    override fun getBaseContext() = super.getBaseContext()

    override fun getResources() = super.getResources()

    /**
     * The same context lookup as onCreate, but the helper receives only the context, through a
     * method named value, and this happens before super.onPause.
     */
    override fun onPause() {
        // Passes the application context to a helper class resolved at runtime
        var context: Context? = baseContext
        if (context == null) {
            val table = STRING_TABLE
            val holderClass = Class.forName(decodeString(table[11].toInt(), (-table[191]).toByte(), table[5].toInt()))
            context = holderClass.getMethod(decodeString(table[164].toInt(), table[11], table[150].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val helper: Any? = try {
                (ReflectionCommand.loadClass(
                    178 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (-1 - Process.getGidForName("")).toChar(),
                    25 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                // A single Context argument, matching the value(Context) signature looked up
                // below.
                val args = arrayOf<Any?>(context)
                (ReflectionCommand.loadClass(
                    ExpandableListView.getPackedPositionGroup(0L) + 144,
                    (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                    34 - (ViewConfiguration.getTouchSlop() shr 8)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(helper, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onPause()
    }

    /**
     * Mirrors onPause, but calls a one-argument ClientTransaction(Context) overload on the helper,
     * a different method from the no-argument ClientTransaction that returned the helper.
     */
    override fun onResume() {
        // Passes the application context to a helper class resolved at runtime
        var context: Context? = baseContext
        if (context == null) {
            val table = STRING_TABLE
            val holderClass = Class.forName(decodeString(table[11].toInt(), (-table[191]).toByte(), table[5].toInt()))
            context = holderClass.getMethod(decodeString(table[164].toInt(), table[11], table[150].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val helper: Any? = try {
                val index = 178 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val key = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ReflectionCommand.loadClass(index, key, elapsedRealtime.compareTo(0L) + 24) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val args = arrayOf<Any?>(context)
                (ReflectionCommand.loadClass(
                    TextUtils.getTrimmedLength("") + 144,
                    (Process.myPid() shr 22).toChar(),
                    34 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(helper, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The framework's onResume runs only after the hook completes without throwing.
        super.onResume()
    }
}
