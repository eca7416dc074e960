package com.belsarel.mall.ui.cancel_products

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.belsarel.mall.R
import com.belsarel.mall.model.ProductsWithReason
import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.cancel_products.adapter.ProductWithReasonAdapter
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.shipment_canceled.ShipmentCancellationRequestActivity
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import common.ClassTable
import common.DialogBuilders
import o.AppLogger

class OrderCancellationActivity : AppCompatActivity() {

    private val viewModel : CancelProductsViewModel by viewModels()
    private var productWithReasonAdapter : ProductWithReasonAdapter? = null

    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // Resolves the application context and hands it to a class looked up by index.
        var appContext: Context? = baseContext
        // baseContext is null until attachBaseContext has run. Only then is a context obtained
        // through a static no-argument method found by reflection.
        if (appContext == null) {
            val seed = ENCODED_BYTES[41]
            appContext = Class.forName(decodeToken(154.toShort(), seed.toShort(), (seed.toInt() or 0xb1).toShort()))
                .getMethod(decodeToken(162.toShort(), ENCODED_BYTES[105].toShort(), (TOKEN_BASE or 0x40).toShort()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val hiddenInstance = try {
                (ClassTable.loadClass(
                    TextUtils.getOffsetBefore("", 0) + 178,
                    Color.green(0).toChar(),
                    24 - MotionEvent.axisFromString("")
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException. Rethrowing the
                // cause surfaces the real exception, and e itself is rethrown when there is no
                // cause.
                throw e.cause ?: e
            }
            val lengthKey = ENCODED_BYTES[188].toShort()
            val seed = lengthKey.toByte()
            val firstToken = decodeToken(lengthKey, seed.toShort(), seed.toShort())
            val secondToken = decodeToken(
                (TOKEN_BASE or 0x23).toShort(),
                ENCODED_BYTES[71].toShort(),
                (TOKEN_BASE or 0x51).toShort()
            )
            try {
                (ClassTable.loadClass(
                    144 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    34 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(hiddenInstance, appContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // The reflective calls run before super.onCreate, so any exception they rethrow stops
        // creation before the layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_order_status_placed)

        // The adapter must exist before setListener and the observer use it, because both read
        // productWithReasonAdapter.
        setCancelProductList()
        setCancelOrderOutCome()
        setListener()

        trackViewAppScreen(PurchasesScreen.ADD_REASON_FOR_CANCELLATION)
    }

    private fun setListener() {

        findViewById<ImageView>(R.id.iv_order_placed_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_cancel_order).setOnClickListener {

            // An empty reason blocks the request and leaves no progress shown. When the adapter is
            // null the comparison is false, so the request proceeds.
            if(productWithReasonAdapter?.isReasonEmpty() == true){
                return@setOnClickListener
            }else{

                // isLoading keeps repeated taps from sending duplicate cancellation requests until
                // an outcome arrives and hideProgressOnBtnRequestCancel clears it.
                if(!isLoading){

                    isLoading = true

                    findViewById<TextView>(R.id.tv_cancel_order).showProgress {
                        progressColor = ContextCompat.getColor(this@OrderCancellationActivity, R.color.red)
                    }

                    proceedCancelOrder()
                }
            }
        }

    }

    private fun getOrderId(): String{

        // A missing extra gives an empty id rather than null, and the cancellation request still
        // uses it.
        val strExtra = intent?.getStringExtra(EXTRA_ORDER_ID)

        return strExtra ?: ""
    }

    private fun getOrderStatus(): String {

        val strOrderStatus = intent?.getStringExtra(EXTRA_STATUS)

        return strOrderStatus ?: ""
    }

    private fun proceedCancelOrder() {

        // When the adapter is null nothing is sent, and the button stays in its loading state.
        productWithReasonAdapter?.getProductWithRemarks()?.let { productsWithReasonList ->
            viewModel.createCancelOrderItems(getOrderId(),productsWithReasonList)
        }
    }

    private fun setCancelOrderOutCome() {

        viewModel.orderForCancellationFetchOutcome.observe(this){ outcome ->

            when(outcome){

                is Outcome.Success -> {
                    // Progress is cleared before leaving, so isLoading resets even though the
                    // activity finishes right after.
                    hideProgressOnBtnRequestCancel()
                    ShipmentCancellationRequestActivity.openActivity(
                        context = this,
                        productsToCancel = productWithReasonAdapter?.getProductWithRemarks() ?: emptyList(),
                        status = getOrderStatus(),
                        orderType = 1
                    )
                    // Finishing removes this screen, so back navigation from the next screen skips
                    // it.
                    this@OrderCancellationActivity.finish()
                }

                is Outcome.Failure -> {

                    AppLogger.getInstance().d(
                        TAG,"CANCEL ERROR : ${outcome.e.localizedMessage}"
                    )

                    // showCancelOrderErrorDialog also hides progress, so this second call repeats
                    // work that is already done.
                    hideProgressOnBtnRequestCancel()
                    showCancelOrderErrorDialog()
                }
            }

        }

    }

    private fun showCancelOrderErrorDialog() {

        // Resets isLoading, so the user can retry after closing the dialog.
        hideProgressOnBtnRequestCancel()

        val alertDialog = DialogBuilders.createDialogBuilder(
            context = this@OrderCancellationActivity,
            strHeaderTitle = "",
            strInfoMessage = "Oops! Not now. Maybe later",
            strTransparentBtnTxt = "Go back to Order List",
            strPrimaryBtnText = "",
            primaryReply = {dialog, _ -> goToOrderSummaryPage()},
            transparentReply = null
        ).create()

        alertDialog.show()
    }


    private fun goToOrderSummaryPage() {
        val intent = Intent(this, OrderListActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing OrderListActivity and removes the
            // screens above it instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        startActivity(intent)
        this.finish()
    }

    private fun hideProgressOnBtnRequestCancel() {
        isLoading = false
        // The button text is restored from a string resource, because showProgress replaced it.
        findViewById<TextView>(R.id.tv_cancel_order).hideProgress(getString(R.string.req_cancel_order))
    }

    private fun getCancellationRemarks() : List<String> {
        val mRemarks = listOf(

            getString(R.string.req_cancel_opt1),
            getString(R.string.req_cancel_opt2),
            getString(R.string.req_cancel_opt3),
            getString(R.string.req_cancel_opt4),
        )

        return mRemarks
    }

    private fun setCancelProductList() {

        findViewById<RecyclerView>(R.id.rv_cancel_products).apply {
            layoutManager = LinearLayoutManager(this@OrderCancellationActivity)
            productWithReasonAdapter = ProductWithReasonAdapter(this@OrderCancellationActivity).apply { adapter = this }
            // Reads the companion list set by openActivity.
            productWithReasonAdapter?.insertItemProduct(mapToAdapter(toCancelProducts))
            productWithReasonAdapter?.setCancellationRemarks(getCancellationRemarks())
        }
    }

    private fun mapToAdapter(products : List<OrderedProduct>) : List<ProductsWithReason> {

        val mProductList : ArrayList<ProductsWithReason> = arrayListOf()

        products.forEach { orderedProduct ->

            mProductList.add(
                ProductsWithReason(
                    orderedProduct = orderedProduct,
                    remarks = OrderRemarks(reason = getString(R.string.req_cancel_opt4)),
                    orderedProductIds = orderedProduct.orderedProductIds?: emptyList()
                )
            )
        }

        // Returns a read-only copy, so later changes to mProductList cannot reach the adapter.
        return mProductList.toList()
    }

    companion object {

        val TAG: String = OrderCancellationActivity::class.java.simpleName
        const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_STATUS = "extra_status"

        /**
         * Set only by openActivity and read in setCancelProductList; starting this activity any
         * other way leaves it empty.
         */
        var toCancelProducts: List<OrderedProduct> = emptyList()

        fun openActivity(
            context: Context,
            toCancelProducts: List<OrderedProduct>,
            orderId: String,
            status: String
        ) {

            // Must be assigned before startActivity, because onCreate of the new activity reads
            // it. Being a companion field, it is shared by every instance and the next call
            // replaces it.
            this.toCancelProducts = toCancelProducts

            Intent(context, OrderCancellationActivity::class.java).apply {
                this.putExtra(EXTRA_ORDER_ID, orderId)
                this.putExtra(EXTRA_STATUS, status)
            }.also { context.startActivity(it) }
        }

        const val TOKEN_BASE = 140

        // Encoded table read by decodeToken.
        @JvmField
        val ENCODED_BYTES = byteArrayOf(82, -117, 103, 95, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
            23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
            43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        // Decodes a string of length (180 - lengthKey) from ENCODED_BYTES, starting at offset + 4.
        private fun decodeToken(lengthKey : Short, seed: Short, offset: Short) : String {

            // The output length is 180 minus lengthKey, so lengthKey must be below 180. At 180 the
            // array is empty and the first write at index 0 throws; above 180 the size is negative
            // and the constructor throws.
            val decodedBytes = ByteArray(180 - lengthKey)

            // Reading begins four bytes past offset, and each later output byte consumes one table
            // byte. offset + 4 + length - 1 must therefore stay within ENCODED_BYTES.
            var stateIdx: Int = offset + 4
            var readBuffer = 101 - (seed * 2)
            var writeIdx = 0

            // The first output byte comes from seed alone, not from the table. Every later byte is
            // the previous running value minus the table byte minus 5, truncated to a byte.
            decodedBytes[writeIdx] = readBuffer.toByte()

            while (writeIdx != decodedBytes.size - 1) {
                readBuffer = readBuffer - ENCODED_BYTES[stateIdx] - 5
                stateIdx++
                writeIdx++
                decodedBytes[writeIdx] = readBuffer.toByte()
            }

            // ISO-8859-1 maps each byte to exactly one char, so the string length always equals
            // the array length.
            return String(decodedBytes, Charsets.ISO_8859_1)
        }
    }

    override fun attachBaseContext(newBase: Context?) {

        // Hands the application context to a class looked up by index before attaching.
        val appContext: Context? = newBase?.applicationContext
        // Runs before super.attachBaseContext, so only newBase's application context is available
        // here, not this activity's own base context.
        if (appContext != null) {
            val hiddenInstance = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassTable.loadClass(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 178,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val lengthKey = ENCODED_BYTES[188].toShort()
            val seed = lengthKey.toByte()
            val firstToken = decodeToken(lengthKey, seed.toShort(), seed.toShort())
            val secondToken = decodeToken(
                (TOKEN_BASE or 0x23).toShort(),
                ENCODED_BYTES[71].toShort(),
                (TOKEN_BASE or 0x51).toShort()
            )
            try {
                (ClassTable.loadClass(
                    143 - TextUtils.indexOf("", '0'),
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    34 - View.resolveSizeAndState(0, 0, 0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(hiddenInstance, appContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Calling super last means a rethrown reflective failure stops the activity before its
        // base context is attached.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onPause() {

        // Hands the application context to a class looked up by index before pausing.
        var appContext: Context? = baseContext
        // Uses the same static fallback as onCreate for the case where no base context has been
        // attached.
        if (appContext == null) {
            val seed = ENCODED_BYTES[41]
            appContext = Class.forName(decodeToken(154.toShort(), seed.toShort(), (seed.toInt() or 0xb1).toShort()))
                .getMethod(decodeToken(162.toShort(), ENCODED_BYTES[105].toShort(), (TOKEN_BASE or 0x40).toShort()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val hiddenInstance = try {
                (ClassTable.loadClass(
                    TextUtils.indexOf("", '0', 0, 0) + 179,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassTable.loadClass(
                    144 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 33
                ) as Class<*>).getMethod("value", Context::class.java).invoke(hiddenInstance, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // The reflective calls must succeed before super.onPause; any exception they rethrow
        // propagates out of the lifecycle callback.
        super.onPause()
    }

    override fun onResume() {

        // Hands the application context to a class looked up by index before resuming.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val seed = ENCODED_BYTES[41]
            appContext = Class.forName(decodeToken(154.toShort(), seed.toShort(), (seed.toInt() or 0xb1).toShort()))
                .getMethod(decodeToken(162.toShort(), ENCODED_BYTES[105].toShort(), (TOKEN_BASE or 0x40).toShort()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val hiddenInstance = try {
                (ClassTable.loadClass(
                    178 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassTable.loadClass(
                    144 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (Color.rgb(0, 0, 0) + 16777216).toChar(),
                    (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 33
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(hiddenInstance, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // As in onPause, the reflective work runs first and any error is rethrown before
        // super.onResume.
        super.onResume()
    }
}
