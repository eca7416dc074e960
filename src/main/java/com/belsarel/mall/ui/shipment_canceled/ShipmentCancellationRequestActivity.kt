/*
 * Shows a summary screen after a cancellation request. openActivity stores the products in
 * companion state and passes the status and order type as extras, and onCreate builds the toolbar,
 * go-back button, message texts and product list from them. Back press does nothing, so the
 * go-back button is the only exit; it reopens the order list, flags the matching list fragment to
 * refresh and finishes. onCreate, attachBaseContext, onPause and onResume each first get an object
 * from a class resolved through Command.value, then invoke a method on it with the application
 * context, and only after that call super.
 */
package com.belsarel.mall.ui.shipment_canceled

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.model.ProductsWithReason
import com.belsarel.mall.ui.cancel_products.adapter.ProductWithReasonAdapter
import com.belsarel.mall.ui.grocery.order.GroceryOrderListFragment
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.order.OrderListFragment
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen

import o.`MediaSessionCompat$MediaSessionImplBase$Command` as Command

class ShipmentCancellationRequestActivity : AppCompatActivity() {

    /**
     * Assigned in setCancelProductList during onCreate; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var productWithReasonAdapter: ProductWithReasonAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves helper classes by reflection and hands them the application context before setup
        var baseContext: Context? = getBaseContext()
        // With no base context yet, a context is fetched from a static no-argument method on a
        // class, and both names come from decodeString.
        if (baseContext == null) {
            baseContext = Class.forName(decodeString(stringTable[41].toInt(), stringTable[5].toShort(), 154))
                    .getMethod(decodeString(stringTable[105].toInt(), stringTable[150].toShort(), 162))
                    .invoke(null) as Context?
        }
        if (baseContext != null) {
            // The application context, not the activity, is what gets passed on below.
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // Command.value is cast to a Class, and its static no-argument method
            // "ClientTransaction" supplies the object used in the next call.
            val helper = try {
                (Command.value(KeyEvent.getDeadChar(0, 0) + 178,
                        (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps errors thrown by the target in InvocationTargetException;
                // rethrowing the cause surfaces the original error, or the reflection error itself
                // when there is no cause.
                throw e.cause ?: e
            }
            val first = stringTable[188]
            // Both strings are decoded with keys taken from stringTable entries 188 and 71, the
            // same way as in attachBaseContext.
            val firstValue = decodeString(first.toInt(), (first.toInt() or 0xdd).toShort(), stringTable[188].toInt())
            val second = stringTable[71]
            val secondOffset = stringTable[188].toShort()
            val secondValue = decodeString(second.toInt(), secondOffset, (secondOffset.toInt() or 0xaf).toShort().toInt())
            // Calls "TargetApi" with the context, both decoded strings and a fixed int; a failure
            // propagates out of onCreate, so super.onCreate and the layout are never reached.
            try {
                val uptimeMillis = SystemClock.uptimeMillis()
                (Command.value((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 144,
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 33) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                        .invoke(helper, baseContext, firstValue, secondValue, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // setContentView must come before the setup calls, because they all look up views with
        // findViewById.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_cancelation_request)
        setupToolbar()
        setListener()
        // Both this and setCancelProductList read productsToCancel; when it is null, the count
        // text keeps its layout value and the list stays empty.
        displayProductsToBeCancelled()
        setCancelProductList()
        // Only orderType 2 is tracked as the grocery screen; any other value, including the
        // default 1, is tracked as purchases.
        trackViewAppScreen(if (orderType == GROCERY_ORDER_TYPE) GroceryScreen.CANCELLATION_REQUEST_SUMMARY else PurchasesScreen.CANCELLATION_REQUEST_SUMMARY)
    }

    /**
     * Falls back to an empty string when the intent or the extra is missing.
     */
    private val orderStatus: String get() = intent?.getStringExtra(EXTRA_STATUS) ?: ""

    /**
     * Defaults to PURCHASE_ORDER_TYPE when the extra is absent.
     */
    private val orderType: Int get() = intent.getIntExtra(EXTRA_ORDER_TYPE, PURCHASE_ORDER_TYPE)

    private fun setCancelProductList() {
        findViewById<RecyclerView>(R.id.rv_items_to_be_cancel).apply {
            layoutManager = LinearLayoutManager(this@ShipmentCancellationRequestActivity)
            productWithReasonAdapter = ProductWithReasonAdapter(this@ShipmentCancellationRequestActivity, true)
            adapter = productWithReasonAdapter
            // The products come from the companion field set by openActivity, not from the intent,
            // so this is null if that field was never set in the current process.
            productsToCancel?.let {
                productWithReasonAdapter.insertItemProduct(it)
            }
        }
    }

    private fun setupToolbar() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.request_summary_title)
        // The back icon is hidden, in line with the ignored back press.
        findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
    }

    private fun setListener() {
        findViewById<LinearLayout>(R.id.btn_go_back).setOnClickListener {
            OrderListActivity.openActivity(this, true)
            // Order types other than 1 and 2 set no refresh flag, though the order list is still
            // opened.
            when(orderType) {
                PURCHASE_ORDER_TYPE -> OrderListFragment.setDoRefresh(true)
                GROCERY_ORDER_TYPE -> GroceryOrderListFragment.doRefresh = true
            }
            // Finishing removes this summary from the back stack after the order list is opened.
            finish()
        }
    }

    /**
     * The empty body swallows the system back action, so super is never called.
     */
    override fun onBackPressed() {}

    private fun displayProductsToBeCancelled() {
        // The plural form follows the list size: one product selects the singular quantity string,
        // and three select the other form.
        productsToCancel?.let { products ->
            findViewById<TextView>(R.id.tv_cancel_items).text =
                    resources.getQuantityString(R.plurals.lykashop_you_have_requested_to_cancel_this_item_x, products.size)
        }

        // The refund message appears only when the status maps to FOR_PROCESSING; every other
        // status, including an empty one, shows the wait-for-approval message.
        findViewById<TextView>(R.id.tv_wait_request_to_be_approved).text =
                getString(if (orderStatus.getOrderStatus() == OrderStatusType.FOR_PROCESSING) R.string.lykashop_your_gems_will_now_be_refunded else R.string.lykashop_wait_for_your_request_to_be_approved)

        // Any type other than PURCHASE_ORDER_TYPE shows the grocery message, whereas setListener
        // acts only on the values 1 and 2.
        findViewById<TextView>(R.id.tv_go_back).text =
            if (orderType == PURCHASE_ORDER_TYPE) getString(R.string.request_go_back_to_Purchases_message)
        else getString(R.string.request_go_back_to_grocery_message)
    }

    /**
     * Mirrors onCreate but takes the application context from the incoming context, because the
     * activity's own base context is not attached until super runs.
     */
    public override fun attachBaseContext(context: Context?) {
        // Resolves helper classes by reflection and hands them the application context before attaching
        val applicationContext: Context? = if (context != null) context.applicationContext else context
        if (applicationContext != null) {
            val helper = try {
                // Command.value is called here with arguments built from different platform calls
                // than in onCreate, and the object comes from "ClientTransaction" as before.
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (Command.value((if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 178,
                        View.MeasureSpec.getMode(0).toChar(),
                        24 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = stringTable[188]
            // These are the same decoded strings as in onCreate, taken from the same table
            // entries.
            val firstValue = decodeString(first.toInt(), (first.toInt() or 0xdd).toShort(), stringTable[188].toInt())
            val second = stringTable[71]
            val secondOffset = stringTable[188].toShort()
            val secondValue = decodeString(second.toInt(), secondOffset, (secondOffset.toInt() or 0xaf).toShort().toInt())
            // "TargetApi" gets the same arguments as in onCreate, and any failure propagates
            // before super.attachBaseContext.
            try {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (Command.value(144 - TextUtils.getOffsetBefore("", 0),
                        (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                        34 - (android.os.Process.myPid() shr 22)) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                        .invoke(helper, applicationContext, firstValue, secondValue, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super runs last, so during the calls above the activity itself has no base context.
        super.attachBaseContext(context)
    }

    /**
     * These overrides only delegate; the nullable return types let the lifecycle hooks test
     * getBaseContext() for null.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Follows the same context lookup as onCreate, then calls a single-argument "value" method
     * with only the context before super.onPause.
     */
    public override fun onPause() {
        // Resolves helper classes by reflection and hands them the application context before pausing
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            baseContext = Class.forName(decodeString(stringTable[41].toInt(), stringTable[5].toShort(), 154))
                    .getMethod(decodeString(stringTable[105].toInt(), stringTable[150].toShort(), 162))
                    .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val helper = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                (Command.value(View.getDefaultSize(0, 0) + 178,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Unlike onCreate, no decoded strings or fixed int are passed here.
            try {
                (Command.value(144 - View.getDefaultSize(0, 0),
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        -16777182 - Color.rgb(0, 0, 0)) as Class<*>)
                        .getMethod("value", Context::class.java).invoke(helper, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Follows the same context lookup as onCreate, then calls a "ClientTransaction" overload that
     * takes the context before super.onResume.
     */
    public override fun onResume() {
        // Resolves helper classes by reflection and hands them the application context before resuming
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            baseContext = Class.forName(decodeString(stringTable[41].toInt(), stringTable[5].toShort(), 154))
                    .getMethod(decodeString(stringTable[105].toInt(), stringTable[150].toShort(), 162))
                    .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val helper = try {
                (Command.value((ViewConfiguration.getLongPressTimeout() shr 16) + 178,
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        TextUtils.indexOf("", "", 0) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (Command.value((if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1) + 144,
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                        android.os.Process.getGidForName("") + 35) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java).invoke(helper, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {

        /**
         * These values are stored under EXTRA_ORDER_TYPE; 1 is also the default when the extra is
         * missing.
         */
        const val PURCHASE_ORDER_TYPE = 1
        const val GROCERY_ORDER_TYPE = 2

        /**
         * This key is public, unlike EXTRA_STATUS, so other classes can supply or read the order
         * type.
         */
        const val EXTRA_ORDER_TYPE = "order_type"
        private const val EXTRA_STATUS = "extra_status"
        /**
         * This list is shared by all instances and replaced by every openActivity call, and
         * nothing here clears it.
         */
        private var productsToCancel: List<ProductsWithReason>? = null

        // Encoded string table read by decodeString
        @JvmField
        val stringTable = byteArrayOf(46, 3, -99, 72, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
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
        val value = 201

        /**
         * Stores the list statically, because only the status and order type travel as intent
         * extras.
         */
        fun openActivity(context: Context, productsToCancel: List<ProductsWithReason>, status: String, orderType: Int) {
            // It must be set before startActivity so that the new activity's onCreate can read it.
            this.productsToCancel = productsToCancel
            Intent(context, ShipmentCancellationRequestActivity::class.java).run {
                putExtra(EXTRA_STATUS, status)
                putExtra(EXTRA_ORDER_TYPE, orderType)
                context.startActivity(this)
            }
        }

        // Decodes one entry of stringTable; each character follows from the previous one and the table
        private fun decodeString(start: Int, offset: Short, lengthKey: Int): String {
            val length = 180 - lengthKey
            val table: ByteArray? = stringTable
            var index = 224 - offset
            var current = 101 - start * 2
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                current = current + -last - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // Incrementing index first means the first table entry read is at 225 - offset,
                // and that entry feeds the second byte.
                index++
                out[position] = current.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the result has
                    // exactly length characters.
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                current = current + -table!![index] - 5
            }
        }
    }
}
