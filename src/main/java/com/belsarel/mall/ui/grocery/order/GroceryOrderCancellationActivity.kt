package com.belsarel.mall.ui.grocery.order

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.ProductsWithReason
import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.repository.network.model.req.BulkCancelOrderItemsReq
import com.belsarel.mall.repository.network.model.req.CancelRemark
import com.belsarel.mall.repository.network.model.req.CanceledOrderProducts
import com.belsarel.mall.ui.cancel_products.adapter.ProductWithReasonAdapter
import com.belsarel.mall.ui.grocery.viewmodel.GroceryCancelProductViewModel
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.shipment_canceled.ShipmentCancellationRequestActivity
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen

import kotlinx.android.synthetic.main.lykashop_activity_order_status_placed.*

import common.AppDialogFactory
import common.AppLogger
import common.HiddenClassRegistry

/**
 * Order-cancellation screen. Each ordered product gets a reason row, and the user submits the
 * cancellation from here. The product list arrives through the static toCancelProducts, not
 * through the intent.
 */
class GroceryOrderCancellationActivity : AppCompatActivity() {

    /**
     * Set when a cancel request starts and cleared by hideProgressOnBtnRequestCancel. While set,
     * further taps on the cancel button are ignored, so a second request cannot start before the
     * first one ends.
     */
    private var isLoading = false
    private var productWithReasonAdapter: ProductWithReasonAdapter? = null

    private val viewModel: GroceryCancelProductViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Falls back to a context obtained by reflection when no base context is attached yet
        var context: Context? = baseContext
        if (context == null) {
            val contextSource = Class.forName(decodeText(stringTable[191].toShort(), -stringTable[11], stringTable[94].toShort()))
            context = contextSource.getMethod(decodeText((-stringTable[11]).toByte().toShort(), stringTable[16].toInt(),
                decodeKey.toShort())).invoke(null) as Context?
        }
        // Only the application context is passed on, so the helper never holds a reference to this
        // activity.
        context = context?.applicationContext
        if (context != null) {
            // Resolves a hidden helper class at runtime and hands it the application context
            val helper = try {
                (HiddenClassRegistry.lookup(178 - View.MeasureSpec.getMode(0), TextUtils.indexOf("", "", 0).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception. Rethrowing the cause surfaces the
                // real failure instead of the wrapper, and a wrapper that has no cause is rethrown
                // as is.
                throw e.cause ?: e
            }
            val firstText = decodeText(stringTable[40].toShort(), 175, (decodeKey or 0xcc).toShort())
            val seed = stringTable[188]
            val seedShort = seed.toShort()
            val secondText = decodeText(seed.toShort(), seedShort.toInt(), seedShort)
            try {
                (HiddenClassRegistry.lookup(144 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(helper, context, firstText, secondText, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective setup runs before super.onCreate, so it is already done when the layout
        // and views are created.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_order_status_placed)

        // The adapter must exist before the listeners run, because the cancel click reads reasons
        // from it.
        setCancelProductList()
        setListener()
        trackViewAppScreen(GroceryScreen.ADD_REASON_FOR_CANCELLATION)
    }

    private fun setListener() {
        iv_order_placed_back.setOnClickListener {
            onBackPressed()
        }
        tv_cancel_order.setOnClickListener {
            // Submission is blocked while any reason is empty. If the adapter is null this check
            // passes and loading still starts.
            if (productWithReasonAdapter?.isReasonEmpty() == true) return@setOnClickListener
            if (!isLoading) {
                // The flag is raised before the request is sent, so a fast second tap sees it.
                isLoading = true
                tv_cancel_order.showProgress {
                    progressColor = ContextCompat.getColor(this@GroceryOrderCancellationActivity, R.color.red)
                }
                proceedCancelOrder()
            }
        }
    }

    /**
     * A missing extra yields an empty string, not null, so the request is still sent with an empty
     * order id.
     */
    private val orderId: String get() { return intent?.getStringExtra(EXTRA_ORDER_ID) ?: "" }
    private val orderStatus: String get() { return intent?.getStringExtra(EXTRA_STATUS) ?: "" }

    private fun proceedCancelOrder() {
        productWithReasonAdapter?.getProductWithRemarks()?.let {
            // Each call attaches a new observer to a new LiveData. The isLoading guard keeps this
            // to one call per attempt.
            viewModel.createCancelOrderItems(orderId, it).observe(this) { res ->
                res?.let {
                    when (it.status) {
                        Status.SUCCESS -> {
                            hideProgressOnBtnRequestCancel()
                            // The remarks are read from the adapter again at success time, so the
                            // next screen gets the current selections.
                            val remarksList = productWithReasonAdapter?.getProductWithRemarks() ?: listOf()
                            ShipmentCancellationRequestActivity.openActivity(this, remarksList, orderStatus, 2)
                            finish()
                        }
                        Status.ERROR -> {
                            AppLogger.getInstance().e(TAG, "ERROR ${it.errorResponse}")
                            hideProgressOnBtnRequestCancel()
                            showCancelOrderErrorDialog()
                        }
                        Status.LOADING -> {
                            tv_cancel_order.showProgress {
                                progressColor = ContextCompat.getColor(this@GroceryOrderCancellationActivity, R.color.red)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Builds one request that holds every product with its quantity, SKU and reason. A null
     * adapter leaves orderedProducts as an empty list.
     */
    private fun proceedBulkCancelOrder() {
        val req = BulkCancelOrderItemsReq()

        val products: MutableList<CanceledOrderProducts> = ArrayList()
        req.let {
            it.userId = ShopModuleApp.getUserRealId().toLong()
            it.username = ShopModuleApp.getUsername()
            it.orderReferenceNumber = orderId

            productWithReasonAdapter?.getProductWithRemarks()?.let { remarks: List<ProductsWithReason> ->
                remarks.forEach { withReason ->
                    val canceledProd = CanceledOrderProducts()
                    canceledProd.quantity = withReason.orderedProduct.quantity
                    canceledProd.skuId = withReason.orderedProduct.skuId
                    // Reason fields may be null when the row has no remarks. The nulls are passed
                    // through unchanged.
                    val cancelRem =
                        CancelRemark(withReason.remarks?.reason, withReason.remarks?.additionalRemarks)
                    canceledProd.remarks = cancelRem
                    AppLogger.getInstance().e(TAG, "Product Names ${withReason.orderedProduct.productName}")
                    products.add(canceledProd)
                }
            }
            it.orderedProducts = products
        }

        viewModel.createBulkCancelOrderItems(req).observe(this) { res ->
            res?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressOnBtnRequestCancel()
                        val remarksList = productWithReasonAdapter?.getProductWithRemarks() ?: listOf()
                        ShipmentCancellationRequestActivity.openActivity(this, remarksList, orderStatus, 2)
                        finish()
                    }
                    Status.ERROR -> {
                        AppLogger.getInstance().e(TAG, "ERROR ${it.errorResponse}")
                        hideProgressOnBtnRequestCancel()
                        showCancelOrderErrorDialog()
                    }
                    Status.LOADING -> {
                        tv_cancel_order.showProgress {
                            progressColor = ContextCompat.getColor(this@GroceryOrderCancellationActivity, R.color.red)
                        }
                    }
                    else -> {}
                }
            }
        }
    }


    private fun showCancelOrderErrorDialog() {
        // Resets the button and the loading flag so the user can retry after dismissing the
        // dialog.
        hideProgressOnBtnRequestCancel()
        AppDialogFactory.Alert.TwoButton(this,
                        "",
                            "Oops! Not now. Maybe later",
                                "Go back to Order List",
                                    "",
                    positiveBtnCallback = { _, _ -> goToOrderSummaryPage() },
                negativeBtnCallback = null).create().show()
    }

    private fun goToOrderSummaryPage() {
        val intent = Intent(this, OrderListActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing OrderListActivity in the back stack and
        // removes the screens above it, instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    private fun hideProgressOnBtnRequestCancel() {
        isLoading = false
        // Restores the button label that showProgress replaced.
        tv_cancel_order.hideProgress(getString(R.string.req_cancel_order))
    }

    private fun getCancellationRemarks(): List<String> {
        return listOf(
            getString(R.string.req_cancel_opt1),
            getString(R.string.req_cancel_opt2),
            getString(R.string.req_cancel_opt3),
            getString(R.string.req_cancel_opt4)
        )
    }

    private fun setCancelProductList() {
        rv_cancel_products.layoutManager = LinearLayoutManager(this)
        productWithReasonAdapter = ProductWithReasonAdapter(this)
        rv_cancel_products.adapter = productWithReasonAdapter
        // toCancelProducts is set by openActivity; starting this activity any other way, for
        // example after the process is recreated, leaves it empty.
        productWithReasonAdapter?.insertItemProduct(mapToAdapter(toCancelProducts))
        productWithReasonAdapter?.setCancellationRemarks(getCancellationRemarks())
    }

    private fun mapToAdapter(orderedProducts: List<OrderedProduct>): List<ProductsWithReason> {
        val productsWithRemarks = mutableListOf<ProductsWithReason>()
        orderedProducts.forEach {
            // A null id list becomes empty, so every row still gets a non-null list.
            val orderedProductIds = it.orderedProductIds ?: emptyList()
            // Every product starts with the fourth predefined reason already selected. Because of
            // that, the empty-reason check only blocks rows whose reason was later cleared.
            productsWithRemarks.add(ProductsWithReason(it, OrderRemarks(getString(R.string.req_cancel_opt4)), orderedProductIds))
        }
        return productsWithRemarks.toList()
    }

    companion object {
        val TAG: String = GroceryOrderCancellationActivity::class.java.simpleName

        const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_STATUS = "extra_status"

        /**
         * Static state shared by all instances. The most recent openActivity call overwrites it.
         */
        var toCancelProducts : List<OrderedProduct> = emptyList()

        fun openActivity(context: Context, toCancelProducts: List<OrderedProduct>, orderId: String, status: String){
            // The list is stored before the activity starts, so setCancelProductList can read it
            // in onCreate.
            this.toCancelProducts = toCancelProducts
            val intent = Intent(context, GroceryOrderCancellationActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_STATUS, status)
            context.startActivity(intent)
        }

        @JvmField
        val stringTable = byteArrayOf(15, -82, 18, -87, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6, 11, 4, -6, 9, 1, 8)

        @JvmField
        val decodeKey = 17

        // Rebuilds a string from the byte table: each byte is a delta to the previous character
        private fun decodeText(first: Short, extraLength: Int, offset: Short): String {
            var index = 224 - offset
            var current = first * 2 + 57
            val length = extraLength + 5
            val bs = ByteArray(length)
            var pos = -1
            val last = length - 1
            if (stringTable == null) {
                current = current + last - 5
                pos = -1
            }
            while (true) {
                pos++
                index++
                bs[pos] = current.toByte()
                if (pos == last) break
                current = current + stringTable[index] - 5
            }
            // ISO-8859-1 maps each byte to exactly one character, so the output length always
            // equals the byte count.
            return String(bs, Charsets.ISO_8859_1)
        }
    }

    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val contextSource = Class.forName(decodeText(stringTable[191].toShort(), -stringTable[11], stringTable[94].toShort()))
            context = contextSource.getMethod(decodeText((-stringTable[11]).toByte().toShort(), stringTable[16].toInt(),
                decodeKey.toShort())).invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val helper = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (HiddenClassRegistry.lookup(Color.green(0) + 178, (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 24) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (HiddenClassRegistry.lookup(144 - (ViewConfiguration.getTouchSlop() shr 8),
                    (android.os.Process.myTid() shr 22).toChar(),
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 34) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(helper, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective call runs before super.onResume.
        super.onResume()
    }
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val contextSource = Class.forName(decodeText(stringTable[191].toShort(), -stringTable[11], stringTable[94].toShort()))
            context = contextSource.getMethod(decodeText((-stringTable[11]).toByte().toShort(), stringTable[16].toInt(),
                decodeKey.toShort())).invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val helper = try {
                (HiddenClassRegistry.lookup(TextUtils.indexOf("", "", 0) + 178,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    KeyEvent.normalizeMetaState(0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (HiddenClassRegistry.lookup(144 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                    33 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(helper, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective call runs before super.onPause.
        super.onPause()
    }
    /**
     * These overrides only widen the return types to nullable. Behaviour is the superclass's.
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
    public override fun attachBaseContext(base: Context?) {
        // A null base context, or one without an application context, skips the reflective setup.
        // super.attachBaseContext still runs.
        val appContext = base?.applicationContext
        if (appContext != null) {
            val helper = try {
                val maxVolume = AudioTrack.getMaxVolume()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (HiddenClassRegistry.lookup((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 177,
                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 24) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstText = decodeText(stringTable[40].toShort(), 175, (decodeKey or 0xcc).toShort())
            val seed = stringTable[188]
            val seedShort = seed.toShort()
            val secondText = decodeText(seed.toShort(), seedShort.toInt(), seedShort)
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (HiddenClassRegistry.lookup(144 - TextUtils.indexOf("", "", 0, 0),
                    (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                    35 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(helper, appContext, firstText, secondText, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Attaching happens after the helper call, so the helper receives the incoming application
        // context before this activity has one.
        super.attachBaseContext(base)
    }

}
