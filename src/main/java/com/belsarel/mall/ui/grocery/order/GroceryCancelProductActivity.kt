package com.belsarel.mall.ui.grocery.order

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.repository.network.model.res.GroupProductIdsData
import com.belsarel.mall.ui.cancel_products.CancelCallbackListener
import com.belsarel.mall.ui.cancel_products.adapter.ProductsToCancel
import com.belsarel.mall.ui.cancel_products.adapter.ProductsToCancelAdapter
import com.belsarel.mall.ui.grocery.viewmodel.GroceryCancelProductViewModel
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen

import runtime.ClassLookup

class GroceryCancelProductActivity : AppCompatActivity(), CancelCallbackListener {

    val viewModel by viewModels<GroceryCancelProductViewModel>()

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_STATUS = "extra_status"

        @JvmField
        val encodedStrings = byteArrayOf(66, 59, -126, 2, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        const val code = 127

        val TAG: String = GroceryCancelProductActivity::class.java.simpleName

        // Both extras are read back through the orderStatus and orderId getters, so the keys here
        // must match EXTRA_STATUS and EXTRA_ORDER_ID.
        fun openById(context: Context, orderedId: String, status: String) {
            val intent = Intent(context, GroceryCancelProductActivity::class.java)
            intent.putExtra(EXTRA_STATUS, status)
            intent.putExtra(EXTRA_ORDER_ID, orderedId)
            context.startActivity(intent)
        }

        // Decodes a string of length + 5 characters from encodedStrings, reading from offset + 4
        private fun decodeString(start: Byte, offset: Short, length: Int): String {
            var index = offset + 4
            val data = encodedStrings
            var value = start * 2 + 57
            val size = length + 5
            val bytes = ByteArray(size)
            var position = 0
            // encodedStrings is a non-null array, so this branch never runs.
            if (data == null) {
                value = index - value - 5
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                // The loop stops once size bytes are written, so it reads size - 1 table entries
                // starting at offset + 4.
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value - data[index] - 5
                index++
                position = next
            }
        }
    }

    private lateinit var productsToCancelAdapter: ProductsToCancelAdapter

    /**
     * If the activity was started without the extra, this yields an empty string instead of null.
     */
    val orderStatus: String
        get() = intent?.getStringExtra(EXTRA_STATUS) ?: ""


    /**
     * Same fallback as orderStatus. With an empty id, the fetch still runs with "".
     */
    private val orderId: String
        get() = intent?.getStringExtra(EXTRA_ORDER_ID) ?: ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Falls back to a reflectively obtained context when baseContext is null, then always
        // works with the application context.
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(decodeString((-encodedStrings[191]).toByte(), 179, encodedStrings[11].toInt()))
            context = holderClass.getMethod(decodeString(encodedStrings[11], 204, encodedStrings[164].toInt()))
                .invoke(null) as Context?
        }
        context = context?.applicationContext
        // The reflective calls run only when an application context is available. They run before
        // super.onCreate, so a failure here stops the activity from being created.
        if (context != null) {
            // Resolves a helper instance reflectively and hands it the application context
            val instance = try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassLookup.loadClass((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 178,
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    24 - TextUtils.lastIndexOf("", '0')) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException.
                // Rethrowing the cause surfaces the original error instead.
                throw e.cause ?: e
            }
            val firstValue = decodeString(encodedStrings[71], encodedStrings[188].toShort(), encodedStrings[188].toInt() or 0xaf)
            val secondValue = decodeString(encodedStrings[188], (encodedStrings[188].toInt() or 0xdd).toShort(), encodedStrings[188].toInt())
            try {
                val classIndex = 144 - Color.green(0)
                val minVolume = AudioTrack.getMinVolume()
                (ClassLookup.loadClass(classIndex,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    KeyEvent.normalizeMetaState(0) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, context, firstValue, secondValue, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The layout is set after the reflective setup and before any findViewById, which all
        // depend on it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_gorery_cancel_product)
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.select_cancel_title)
        setListener()
        // setList has to run before the first fetch, since the fetch result writes into the
        // adapter.
        setList()
        getOnProcessingProducts()
        // Tracking runs last, after the first fetch has been requested.
        trackViewAppScreen(GroceryScreen.SELECT_ITEMS_TO_CANCEL)
    }

    /**
     * The button starts disabled and gray, matching the empty list, until the adapter reports a
     * selection.
     */
    private fun setListener() {
        findViewById<Button>(R.id.btn_cancel_orders).isEnabled = false
        findViewById<Button>(R.id.btn_cancel_orders).background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_gray2)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.btn_cancel_orders).setOnClickListener { proceedToCancel() }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            getOnProcessingProducts()
        }
    }

    /**
     * The adapter must be created here, before getOnProcessingProducts runs. The lateinit
     * productsToCancelAdapter is read in the observer and in proceedToCancel, and reading it
     * uninitialized throws.
     */
    private fun setList() {
        findViewById<RecyclerView>(R.id.rv_cancel_products)?.run {
            layoutManager = LinearLayoutManager(this@GroceryCancelProductActivity)
            productsToCancelAdapter = ProductsToCancelAdapter(arrayListOf(), this@GroceryCancelProductActivity)
            adapter = productsToCancelAdapter
        }
    }

    private fun getOnProcessingProducts() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).showProgress()
        getItemsToCancel(orderId)
    }

    /**
     * A new observer is registered on each call, including every swipe refresh. Each LiveData
     * returned by the view model therefore gets its own observer tied to this activity's
     * lifecycle.
     */
    private fun getItemsToCancel(orderId: String) {
        viewModel.getItemsToCancel(orderId).observe(this) {
            // A null wrapper matches no branch, so the refresh spinner keeps its current state.
            when (it.status) {
                Status.SUCCESS -> {
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).hideProgress()
                    // If the results are missing, the adapter keeps its old rows and the button
                    // state is not re-evaluated.
                    it.data?.results?.let {
                        // Missing orderedProducts clears the list, and missing groupProductIds
                        // still shows the products with empty id lists.
                        val products = it.orderedProducts?.let {
                            orderedProduct ->
                            mapToAdapter(orderedProduct, it.groupProductIds ?: emptyList())
                        } ?: emptyList()

                        productsToCancelAdapter.setData(products)
                        // The button state is recomputed after new data arrives, because replacing
                        // the rows can change whether anything is selected.
                        enableEnableNextButton()
                    }
                }
                Status.ERROR -> {
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).hideProgress()
                }
                Status.LOADING -> {
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).showProgress()
                }
            }
        }
    }

    /**
     * Passes only the rows currently selected, together with the same order id and status this
     * screen was opened with.
     */
    private fun proceedToCancel() {
        GroceryOrderCancellationActivity.openActivity(this, productsToCancelAdapter.getSelectedItems(), orderId, orderStatus)
    }

    /**
     * Builds one adapter row per ordered product, all unselected at first; a product whose skuId
     * has no match in the group data gets an empty id list rather than being dropped. When several
     * group entries share a skuId, only the first one is used.
     */
    private fun mapToAdapter(orderedProducts: List<OrderedProduct>, orderedProductIds: List<GroupProductIdsData>): MutableList<ProductsToCancel> {
        val mutableList = mutableListOf<ProductsToCancel>()
        orderedProducts.forEach { orderedProduct ->
            val productIdsData = orderedProductIds.find { it.skuId == orderedProduct.skuId }
            mutableList.add(ProductsToCancel(orderedProduct, false, productIdsData?.orderedProductIds ?: emptyList()))
        }
        // This returns a fresh copy, so the list handed to the adapter is not the one built above.
        return mutableList.toMutableList()
    }

    /**
     * The adapter calls this on every selection change, so the button always reflects the current
     * selection.
     */
    override fun isSelected() {
        enableEnableNextButton()
    }

    /**
     * Keeps the cancel button's enabled flag and its background in step: red and enabled only
     * while at least one row is selected, and gray and disabled otherwise.
     */
    private fun enableEnableNextButton() {
        if (productsToCancelAdapter.hasSelected()) {
            findViewById<Button>(R.id.btn_cancel_orders).isEnabled = true
            findViewById<Button>(R.id.btn_cancel_orders).background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_red)
        } else {
            findViewById<Button>(R.id.btn_cancel_orders).isEnabled = false
            findViewById<Button>(R.id.btn_cancel_orders).background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_gray2)
        }
    }

    /**
     * Runs the same reflective setup against the incoming context's application context, before
     * super.attachBaseContext. For that reason it cannot rely on baseContext, which is still unset
     * at this point.
     */
    public override fun attachBaseContext(context: Context?) {
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            val instance = try {
                (ClassLookup.loadClass(ImageFormat.getBitsPerPixel(0) + 179,
                    View.MeasureSpec.getSize(0).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstValue = decodeString(encodedStrings[71], encodedStrings[188].toShort(), encodedStrings[188].toInt() or 0xaf)
            val secondValue = decodeString(encodedStrings[188], (encodedStrings[188].toInt() or 0xdd).toShort(), encodedStrings[188].toInt())
            try {
                val classIndex = 144 - (Process.myPid() shr 22)
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassLookup.loadClass(classIndex,
                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                    34 - TextUtils.indexOf("", "", 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, applicationContext, firstValue, secondValue, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The original context, not its application context, is attached as the base.
        super.attachBaseContext(context)
    }

    /**
     * These overrides only delegate to the superclass and leave behavior unchanged.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * The reflective hook runs before super.onPause, so it sees the activity while it is still
     * resumed.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(decodeString((-encodedStrings[191]).toByte(), 179, encodedStrings[11].toInt()))
            context = holderClass.getMethod(decodeString(encodedStrings[11], 204, encodedStrings[164].toInt()))
                .invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val instance = try {
                (ClassLookup.loadClass(178 - ((Process.getThreadPriority(0) + 20) shr 6),
                    View.MeasureSpec.getMode(0).toChar(),
                    TextUtils.lastIndexOf("", '0') + 26) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLookup.loadClass(144 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 34) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * The reflective hook runs before super.onResume.
     */
    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(decodeString((-encodedStrings[191]).toByte(), 179, encodedStrings[11].toInt()))
            context = holderClass.getMethod(decodeString(encodedStrings[11], 204, encodedStrings[164].toInt()))
                .invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val instance = try {
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (ClassLookup.loadClass(178 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                    24 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val classIndex = MotionEvent.axisFromString("") + 145
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassLookup.loadClass(classIndex,
                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 34) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

}
