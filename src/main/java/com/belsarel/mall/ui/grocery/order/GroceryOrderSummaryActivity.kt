/*
 * Shows the details of one grocery order. It reads an order id from the launch extra or a
 * deep-link URI, checks mall visibility and login, fetches the order through
 * GroceryOrderDetailViewModel, then fills the order info, status, address, price breakdown, item
 * list and refund history views. displayDetails stores the response in orderData before it starts
 * getPromo, whose observer recomputes the shipping, subtotal and total lines from that stored
 * data. The state that connects these steps is orderData, promoType, totalPayment and
 * totalShippingFee. Before delegating to the superclass, attachBaseContext, onCreate, onResume and
 * onPause each make reflective calls on classes returned by ClassRegistry.
 */
package com.belsarel.mall.ui.grocery.order

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.common.kt.OrderStatusViewData
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.model.Address
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.repository.model.GroceryOrderDetailRes
import com.belsarel.mall.repository.model.GroceryOrderProduct
import com.belsarel.mall.ui.grocery.GroceryActivity
import com.belsarel.mall.ui.grocery.adapter.GroceryOrderProductsListAdapter
import com.belsarel.mall.ui.grocery.adapter.GroceryRefundAdapter
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.ui.grocery.model.RefundDataModel
import com.belsarel.mall.ui.grocery.viewmodel.GroceryOrderDetailViewModel
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.getPromoFromType
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getGroceryArrivalTime
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.groupGroceryOrderedItems
import com.belsarel.mall.util.extensions.isComingSoon
import com.belsarel.mall.util.extensions.isMaintenance
import com.belsarel.mall.util.extensions.isUnavailable
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import common.ClassRegistry
import o.AnalyticsTracker
import o.AppLogger.Companion as LOG
import common.toRefundHistory
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.lykashop_activity_grocery_order_details.*

class GroceryOrderSummaryActivity : AppCompatActivity() {

    // Set from the EXTRA_ORDER_ID extra in onCreate, then replaced by the "orderId" query
    // parameter when the intent carries a data URI. Before that it is null, and getOrderDetails
    // sends "" in its place.
    private var orderId: String? = null
    // Filled only from the "userId" query parameter of a data URI. It stays null when the screen
    // is launched through openActivity.
    private var userId: String? = null
    // The viewModels() delegate creates the view model lazily on first access and keeps it scoped
    // to this activity across configuration changes.
    private val model: GroceryOrderDetailViewModel by viewModels()
    // Assigned at the start of displayDetails. getPromo's success branch reads it and would throw
    // UninitializedPropertyAccessException without that assignment, so getPromo is only started
    // from inside displayDetails.
    private lateinit var orderData: GroceryOrderDetailRes
    // Starts as FLAT_RATE and is replaced by the type of the first promo that getPromo receives.
    // It keeps its value across refreshes, so a reload computes its first breakdown with the
    // previous promo type.
    private var promoType = FLAT_RATE
    // Stays null until setRefundList runs in onCreate. displayDetails pushes the refund history
    // rows into it.
    private var refundHistoryAdapter: GroceryRefundAdapter? = null
    // Set to totalPrice_2 in displayDetails and written to the total payment view when getPromo
    // succeeds.
    private var totalPayment = 0.0
    // Becomes 0.0 when the promo type is FREE_SHIPPING and GROCERY_TEMP_SHIPPING_FEE_AMOUNT
    // otherwise. It is only logged in the shown code.
    private var totalShippingFee = 0.0

    companion object {
        val TAG: String = GroceryOrderSummaryActivity::class.java.simpleName
        /**
         * Compared with totalPrice_2 to decide whether a shipping refund row is added. A fully
         * refunded order with totalPrice_2 of 950 gets the row, and one of 1000 does not.
         */
        const val GROCERY_COST_FOR_FREE_SHIPPING = 1000
        /**
         * Written by openActivity and read back by getOrderId. A deep link uses the literal
         * "orderId" query parameter instead.
         */
        const val EXTRA_ORDER_ID = "orderId"

        const val FLAT_RATE: String = "FLAT_RATE"
        const val FREE_SHIPPING: String = "FREE_SHIPPING"
        /**
         * Under FREE_SHIPPING this fee is shown with strike-through. Under any other promo type it
         * becomes totalShippingFee.
         */
        const val GROCERY_TEMP_SHIPPING_FEE_AMOUNT = 90.0

        const val GUARD_VALUE = 29

        // Encoded data read by decodeString
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(
            106, 17, 13, 49, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        fun openActivity(context: Context, orderId: String) {
            val intent = Intent(
                context,
                GroceryOrderSummaryActivity::class.java
            ).apply {
                // Only the order id travels in the intent. Everything else is fetched again by the
                // new instance.
                putExtra(EXTRA_ORDER_ID, orderId)
            }
            context.startActivity(intent)
        }

        // Rebuilds a string from ENCODED_STRINGS, each char derived from the previous one
        private fun decodeString(seed: Int, length: Int, offset: Int): String {
            // The returned string always has length + 5 characters.
            val size = length + 5
            // The first character comes from the seed. Each later one is the previous value minus
            // the next table byte minus 5, read from offset + 4 onward.
            var value = 101 - seed * 2
            var index = offset + 4
            val data = ENCODED_STRINGS
            val chars = CharArray(size)
            var position = -1
            val last = size - 1
            if (data == null) {
                value = last - index - 5
                index++
                position = -1
            }
            while (true) {
                position++
                chars[position] = (value and 0xff).toChar()
                // The check comes after the write, so the loop stores size characters and reads
                // size - 1 bytes, at indexes offset + 4 through offset + size + 2. The table must
                // reach that far, or the read throws ArrayIndexOutOfBoundsException.
                if (position == last) {
                    return String(chars)
                }
                val step = data[index]
                index++
                value = value - step - 5
            }
        }
    }

    // Falls back to "" when the extra is missing, so orderId is never null after onCreate.
    private fun getOrderId() = intent?.getStringExtra(EXTRA_ORDER_ID) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hidden helper classes are resolved and called reflectively before the lifecycle call
        var guardContext: Context? = baseContext
        // getBaseContext is overridden to return a nullable type. When it is null, a context is
        // taken from a static no-argument method of a class whose name and method name are built
        // by decodeString.
        if (guardContext == null) {
            val holderClass = Class.forName(
                decodeString(ENCODED_STRINGS[41].toInt(), ENCODED_STRINGS[11].toInt(), 179)
            )
            guardContext = holderClass.getMethod(
                decodeString(ENCODED_STRINGS[105].toInt(), ENCODED_STRINGS[2].toInt(), 204)
            ).invoke(null) as Context?
        }
        // Only the application context is passed on. If none can be found, the whole reflective
        // block is skipped and the lifecycle call proceeds.
        guardContext = guardContext?.applicationContext
        if (guardContext != null) {
            // The class from ClassRegistry is asked for its static no-argument "ClientTransaction"
            // method. The returned object becomes the receiver of the second call.
            val guard = try {
                (ClassRegistry.lookup(178, '\u0000', 25) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException. Rethrowing the cause
                // surfaces the original exception, and it aborts onCreate before super.onCreate
                // runs.
                throw e.cause ?: e
            }
            // The byte at index 188 serves as the seed, length and offset inputs for both strings.
            // The or masks change only the length and offset.
            val marker = ENCODED_STRINGS[188].toInt()
            val first = decodeString(marker, marker or 0xaf, marker)
            val second = decodeString(ENCODED_STRINGS[71].toInt(), marker, marker or 0xdd)
            // The second call passes the context, the two decoded strings and a fixed int to
            // "TargetApi". attachBaseContext repeats the same sequence.
            try {
                (ClassRegistry.lookup(144, '\u0000', 34) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(guard, guardContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // The layout must be set before setListener and setRefundList, because the synthetic view
        // properties they use are looked up in this content view.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_grocery_order_details)

        setListener()
        setRefundList()

        // The extra is read first so that handleGroceryDynamicLink can replace it with a deep-link
        // value.
        orderId = getOrderId()

        // The order is loaded only when mall visibility is normal. In the three other cases a
        // dialog appears and its OK button leaves the screen.
        handleGroceryDynamicLink() //get orderId and userId from deeplink

        // All three flag images are loaded the same way, independent of the order data.
        findViewById<CircleImageView>(R.id.deliveryFlagImageView).loadFlag()
        findViewById<CircleImageView>(R.id.totalAmountFlagImageView).loadFlag()
        findViewById<CircleImageView>(R.id.gemBalanceFlagImageView).loadFlag()

        trackViewAppScreen(GroceryScreen.ORDER_DETAILS)
    }

    // Query parameters from a data URI take precedence over the extra. A URI without "orderId"
    // sets orderId to "" even when the extra held one.
    private fun handleIntent(intent: Intent) {

        intent.data?.let {
            orderId = it.getQueryParameter("orderId") ?: ""
            userId = it.getQueryParameter("userId")
        }

        // A user who is not logged in is sent back by finish() without any request.
        if(ShopModuleApp.isUserLoggedIn){
            getOrderDetails()
        }
        else{
            finish()
        }
    }

    // A reused instance handles the new intent directly and skips the mall visibility checks done
    // in onCreate. setIntent is not called, so the intent property still returns the original
    // intent.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
        }
    }

    // The checks run in order, and the first match wins. A mall in maintenance shows the
    // maintenance dialog even if another state also applies.
    private fun handleGroceryDynamicLink(){
        when {
            ShopModuleApp.mallVisibility.isMaintenance() -> {
                DialogManager.simpleDialog(
                    context = this,
                    title = "",
                    msg = getString(R.string.mall_maintenance_title),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = { onBackPressed() })
            }
            ShopModuleApp.mallVisibility.isUnavailable() -> {
                DialogManager.simpleDialog(
                    context = this,
                    title = "",
                    msg = getString(R.string.mall_unavailable_title),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = { onBackPressed() })
            }
            ShopModuleApp.mallVisibility.isComingSoon() -> {
                DialogManager.simpleDialog(
                    context = this,
                    title = "",
                    msg = getString(R.string.mall_coming_soon_title),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = { onBackPressed() })
            }
            else -> {
                handleIntent(intent)
            }
        }
    }

    private fun setListener(){
        iv_back.setOnClickListener {
            onBackPressed()
        }


        // The swipe progress shown here is hidden by the observer in getOrderDetails.
        swipe_refresh_layout.setOnRefreshListener {
            with(swipe_refresh_layout){
                showProgress()
            }
            getOrderDetails()
        }
    }

    // Uses the same context fallback as onCreate. The second reflective call here is
    // "ClientTransaction" with only a Context argument, made on the guard object.
    override fun onResume() {
        var guardContext: Context? = baseContext
        if (guardContext == null) {
            val holderClass = Class.forName(
                decodeString(ENCODED_STRINGS[41].toInt(), ENCODED_STRINGS[11].toInt(), 179)
            )
            guardContext = holderClass.getMethod(
                decodeString(ENCODED_STRINGS[105].toInt(), ENCODED_STRINGS[2].toInt(), 204)
            ).invoke(null) as Context?
        }
        guardContext = guardContext?.applicationContext
        if (guardContext != null) {
            val guard = try {
                (ClassRegistry.lookup(178, '\u0000', 25) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassRegistry.lookup(144, '\u0000', 34) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(guard, guardContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // The reflective calls finish before super.onResume. The screen is then reported to
        // AnalyticsTracker on every resume, not only on the first show.
        super.onResume()
        AnalyticsTracker.trackEvent(category = "Mall", screen = "Orders", source = "Grocery")
    }


    // Each call, including every swipe refresh, registers a new observer on the LiveData returned
    // by the view model. These observers live as long as this activity's lifecycle.
    private fun getOrderDetails() {
        model.getGrocerOrderDetail(orderId ?: "").observe(this, { outcome ->
            outcome?.let {
                when (it.status) {
                    com.belsarel.mall.util.Status.LOADING -> {
                    }
                    // A SUCCESS with null data or null results clears the loading overlay but
                    // leaves the detail views as they were.
                    com.belsarel.mall.util.Status.SUCCESS -> {
                        LOG.d(TAG, "orderDetailsOutcome :: ${it.data}")
                        fl_loading_parent.visibility = View.GONE
                        pb_loading.hide()
                        it.data?.results?.let { data ->
                            displayDetails(data)
                        }
                    }
                    com.belsarel.mall.util.Status.ERROR -> {

                        // The error message comes from getApiErrorMessage. A null errorResponse
                        // shows the text "null", and Continue leaves the screen.
                        DialogManager.simpleDialog(
                            context = this,
                            title =  getString(R.string.lykashop_try_again_title),
                            msg = it.errorResponse?.getApiErrorMessage(context = this)
                                .toString(),
                            positiveText = getString(R.string.lykashop_continue),
                            onClickCallback = {
                                onBackPressed()
                            })
                        LOG.e(
                            TAG,
                            "error:: ${it.errorResponse?.getApiErrorMessage(context = this)}",
                            it.errorResponse
                        )
                    }
                }
                // Runs after every non-null outcome, LOADING included, so the swipe spinner stops
                // as soon as the first LOADING state arrives.
                swipe_refresh_layout.hideProgress()
            }
        })
    }

    // Fetches the current promotions and rewrites the price breakdown shown by displayDetails. It
    // reads orderData, so it must only run after displayDetails has stored it.
    private fun getPromo(totalPrice: Double) {
        model.getPromo().observe(this, { outcome ->
            outcome?.let {
                when (it.status) {
                    com.belsarel.mall.util.Status.LOADING -> {
                        swipe_refresh_layout.showProgress()
                    }
                    com.belsarel.mall.util.Status.SUCCESS -> {
                        swipe_refresh_layout.hideProgress()
                        it.data?.results?.let { promos ->
                            if (promos.isNotEmpty()) {
                                // The first promo's type decides the breakdown, and the promo card
                                // shows that same first entry. An empty list hides the card and
                                // keeps the previous promoType.
                                promoType = promos.firstOrNull()?.type ?: FLAT_RATE
                                promos.firstOrNull { promObject ->
                                    promObject.type == promoType
                                }?.let { promoInfo ->

                                    tv_promo_title.text = promoInfo.title
                                    tv_promo_description.text = promoInfo.description
                                    promo_container.visibility = View.VISIBLE

                                }
                            } else {
                                promo_container.visibility = View.GONE
                            }
                        }

                        // apply promo
                        if (promoType == FREE_SHIPPING) {
                            tv_shippingFee.text = GROCERY_TEMP_SHIPPING_FEE_AMOUNT.toTwoDecimal()
                            tv_shippingFee.paintFlags =
                                tv_shippingFee.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            tv_shipping_subtotal.text =
                                getString(R.string.lykamall_delivery_free)
                            totalShippingFee = 0.0
                        }else{
                            totalShippingFee = GROCERY_TEMP_SHIPPING_FEE_AMOUNT
                            tv_shippingFee.text = totalShippingFee.toTwoDecimal()
                            tv_shipping_subtotal.text = totalShippingFee.toTwoDecimal()
                        }

                        // These values are written last, so getPromoFromType's numbers are what
                        // the shipping fee, item subtotal and shipping subtotal views end up
                        // showing. The strike-through flag set above remains on the fee view.
                        val promoData = orderData.getPromoFromType(
                            promoType = promoType,
                            context = this@GroceryOrderSummaryActivity
                        )
                        tv_shippingFee.text = promoData.standardDelivery.toTwoDecimal()
                        tv_item_subtotal.text = promoData.itemSubTotal.toTwoDecimal()
                        tv_shipping_subtotal.text = promoData.standardDelivery.toTwoDecimal()

                        // A discount row appears only for a positive promoAmount, shown as the
                        // amount from toTwoDecimal with a leading minus sign.
                        if(promoData.promoAmount > 0){
                            tv_promo_container.visibility = View.VISIBLE
                            tv_promo_free_delivery.text = promoData.promoDesc
                            tv_promo_free_delivery_amount.text = "-${promoData.promoAmount.toTwoDecimal()}"
                        }
                        else{
                            tv_promo_container.visibility = View.GONE
                        }

                        // Replaces the raw totalPrice string set in displayDetails with the
                        // formatted numeric totalPrice_2.
                        tv_total_payment.text = totalPayment.toTwoDecimal()

                    }
                    com.belsarel.mall.util.Status.ERROR -> {
                        swipe_refresh_layout.hideProgress()
                        DialogManager.simpleDialog(
                            context = this,
                            title =  getString(R.string.lykashop_try_again_title),
                            msg = it.errorResponse?.getApiErrorMessage(context = this)
                                .toString(),
                            positiveText = getString(R.string.lykashop_continue),
                            onClickCallback = {
                                onBackPressed()
                            })
                        LOG.e(
                            TAG,
                            "error:: ${it.errorResponse?.getApiErrorMessage(context = this)}",
                            it.errorResponse
                        )
                    }
                }
            }
        })
    }

    // Fills the screen in this order: order info, status, address, an initial price breakdown, the
    // arrival estimate, notes, then getPromo, the item list, refunds and reorder. orderData is
    // stored first because getPromo depends on it.
    private fun displayDetails(orderData: GroceryOrderDetailRes) {
        this.orderData = orderData

        //set order info
        with(view_order_info) {
            setIdValue(orderData.orderReferenceNumberShortform)
            // createdAt is parsed with toISO860Date and converted with toGMT8Date. A null
            // createdAt passes null to setTimeValue.
            setTimeValue(orderData.createdAt?.toISO860Date()
                ?.toGMT8Date())
        }

        // Missing fields become empty strings or an empty list, so the status view never receives
        // nulls.
        view_order_status.orderStatusViewData = (
            OrderStatusViewData(
                province = orderData.recipientAddress?.province ?: "",
                overallStatus = orderData.overallStatus ?: "",
                createDate = orderData.createdAt ?: "",
                orderedProducts = orderData.orderedProducts ?: listOf()
            )
        )

        displayAddress(orderData.recipientAddress)

        // totalPrice_2 is the numeric total used for payment and the free-shipping threshold. The
        // totalPrice string is only displayed directly.
        val productTotalPrice = orderData.totalPrice_2
        totalPayment = productTotalPrice

        // This first breakdown uses the current promoType, which is FLAT_RATE on the first load.
        // The getPromo observer recomputes it once promotions arrive.
        val promoData = orderData.getPromoFromType(
            promoType = promoType,
            context = this
        )
        tv_shippingFee.text = promoData.standardDelivery.toTwoDecimal()
        tv_item_subtotal.text = promoData.itemSubTotal.toTwoDecimal()
        tv_shipping_subtotal.text = promoData.standardDelivery.toTwoDecimal()

        // An arrival estimate appears only when both province and createdAt are present. The
        // province is trimmed before it goes to getGroceryArrivalTime.
        orderData.recipientAddress?.province?.let{ location ->
            orderData.createdAt?.toISO860Date()?.toGMT8Date()?.let { time ->
                time.getGroceryArrivalTime(
                    context = this,
                    province = location.trim(),
                    callBack = {isSameDay, arrivalDate ->
                        tv_delivery_title.text =  if(isSameDay){
                            // The callback's isSameDay flag picks between the same-day and
                            // next-day titles, and arrivalDate is shown unchanged.
                            getString(R.string.lykamall_grocery_same_day_delivery_title)
                        } else getString(R.string.lykamall_grocery_next_day_delivery_title)
                        tv_estimatedArrival.text = arrivalDate
                    }
                )
            }
        }

        // Shows the server's formatted total until getPromo succeeds and overwrites it.
        tv_total_payment.text = orderData.totalPrice

        //notes
        orderData.additionalInfo?.let {
            // Only null is checked, so an empty note still makes the notes container visible.
            findViewById<LinearLayout>(R.id.notes_container).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_notes).text = it
        }

        // The promo request starts after the initial views are filled. Its results later overwrite
        // the shipping, subtotal and total views.
        getPromo(productTotalPrice)
        LOG.d(TAG, "displayDetails totalShippingFee:: $totalShippingFee")
        LOG.d(TAG, "displayDetails totalPrice:: $productTotalPrice")
        LOG.d(TAG, "displayDetails totalPayment:: $totalPayment")

        // The item list, refund history and reorder button are set up only when at least one
        // product is present.
        orderData.orderedProducts?.let {
            if (it.isNotEmpty()) {
                // The not-null assertions hold because the enclosing let has already checked
                // orderedProducts.
                val orderedItems = orderData.orderedProducts!!.groupGroceryOrderedItems()
                // A missing maxEstimatedDeliveryDays is passed to the adapter as 0.
                displayOrderList(orderedItems, orderData.maxEstimatedDeliveryDays?.toInt() ?: 0)

                // Only items whose own status maps to REFUNDED appear in the refund history,
                // whatever the overall order status.
                val refundedItems = orderData.orderedProducts!!.filter {item ->
                    item.status.getOrderStatus() == OrderStatusType.REFUNDED
                }

                if(refundedItems.isNotEmpty()){
                    ll_refund_container.visibility = View.VISIBLE

                    val sortedRefundHistoryItems = mutableListOf<RefundDataModel>()
                    sortedRefundHistoryItems.clear()

                    // Each refunded item becomes a RefundDataModel with null names mapped to ""
                    // and a null price mapped to 0.0. toRefundHistory then produces the list shown
                    // to the adapter.
                    sortedRefundHistoryItems.addAll(
                        refundedItems.map { item ->
                            RefundDataModel(
                                productId = item.productId ?: "",
                                productName = item.productName ?: "",
                                skuTotalPrice = item.totalPrice?.toDouble() ?: 0.0,
                                quantity = item.quantity,
                                updatedAt = item.updatedAt
                            )
                        }.toRefundHistory())

                    var shippingFeeRefund = 0.0

                    // The shipping row is added only when the whole order is refunded and
                    // totalPrice_2 is below 1000. For a refunded order of 600, a 50.0 row goes to
                    // the top, dated with the first history entry's updatedAt.
                    if(
                        orderData.overallStatus.getOrderStatus() == OrderStatusType.REFUNDED &&
                        orderData.totalPrice_2 < GROCERY_COST_FOR_FREE_SHIPPING
                    ){
                        sortedRefundHistoryItems.add(
                            0,
                            getShippingRefund(sortedRefundHistoryItems.first().updatedAt)
                        )
                        // shippingFeeRefund becomes the fixed 50.0 from getShippingRefund and is
                        // added to the displayed total below.
                        shippingFeeRefund = getShippingRefund(sortedRefundHistoryItems.first().updatedAt).skuTotalPrice ?: 0.0
                    }

                    // The refund total is the sum of price times quantity over the refunded items,
                    // plus any shipping refund. Items at 120 x 2 and 80 x 1 with a shipping row
                    // give 240 + 80 + 50 = 370, shown after a plus sign.
                    tv_total_gems_refunded.text = "+${
                        (
                                refundedItems.sumOf {item ->
                                    ((item.totalPrice?.toDouble() ?: 0.0) * (item.quantity?.toInt() ?: 0))
                                } + shippingFeeRefund
                                )
                            .toTwoDecimal()
                    }"

                    // Does nothing if setRefundList has not created the adapter.
                    refundHistoryAdapter?.insertRefundItems(sortedRefundHistoryItems)

                    LOG.d(
                        TAG,
                        refundedItems.map { item ->
                            RefundDataModel(
                                productId = item.productId ?: "",
                                productName = item.productName ?: "",
                                skuTotalPrice = item.totalPrice?.toDouble() ?: 0.0,
                                quantity = item.quantity
                            )
                        }.toRefundHistory().toString())
                }


                // Blocked users never see the reorder button.
                btn_re_order.visibility = if(ShopModuleApp.isUserBlocked) View.GONE else View.VISIBLE
                btn_re_order.setOnClickListener {
                    // Opens the grocery cart screen with this order's products converted to cart
                    // items by mapToGroceryCartData.
                    GroceryActivity.openActivity(
                        context = this,
                        screen = GroceryActivity.Companion.GroceryScreen.CART.value,
                        reOrderItem = orderData.orderedProducts?.mapToGroceryCartData()
                    )
                }
            }
        }

    }

    // Builds the shipping refund entry with a fixed amount of 50.0 and quantity 1. Only the date
    // comes from the caller, and product id and name keep the RefundDataModel defaults.
    private fun getShippingRefund(createDate: String?): RefundDataModel =
        RefundDataModel(
        skuTotalPrice = 50.0,
        quantity = 1,
        updatedAt = createDate
    )

    // A new adapter is built on every load and replaces the previous one. The grouped products
    // come from groupGroceryOrderedItems.
    private fun displayOrderList(orderedProducts: List<GroceryOrderProduct>, maxEstimatedDeliveryDays: Int) {
        with(rv_order_items) {
            layoutManager = LinearLayoutManager(this@GroceryOrderSummaryActivity)
            adapter =
                GroceryOrderProductsListAdapter(
                    orderedProducts,
                    this@GroceryOrderSummaryActivity,
                    fromOrderDetail = true,
                    maxEstimatedDeliveryDays = maxEstimatedDeliveryDays,
                )
        }
    }

    // Runs once in onCreate, so the same refund adapter is reused by every later displayDetails
    // call.
    private fun setRefundList() {
        with(rv_refund_list){
            layoutManager = LinearLayoutManager(this@GroceryOrderSummaryActivity)
            refundHistoryAdapter = GroceryRefundAdapter()
            adapter = refundHistoryAdapter
        }
    }

    // A null address leaves the address container untouched. A null or empty email shows a
    // placeholder string instead.
    private fun displayAddress(recipientAddress: Address?){
        if(recipientAddress == null) return
        findViewById<LinearLayout>(R.id.address_container).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_address_type).text = recipientAddress.addressName

        val email = if(recipientAddress.email.isNullOrEmpty()) {
        getString(R.string.shipping_email_placeholder)
    } else recipientAddress.email

        findViewById<TextView>(R.id.tv_email).text = email
        findViewById<TextView>(R.id.tv_contact_num).text = recipientAddress.phoneNum
        findViewById<TextView>(R.id.tv_recipient_name).text = recipientAddress.receiptName
        findViewById<TextView>(
            R.id.tv_shipping_address
        ).text = recipientAddress.fullAddress
    }

    // Converts ordered products back into cart items for reorder. Seller id and SKU id come from
    // the first entry of orderedProductIds, and a missing quantity becomes 0.
    private fun List<GroceryOrderProduct>.mapToGroceryCartData(): List<GroceryCartItem>{
        return mutableListOf<GroceryCartItem>().apply {
            this@mapToGroceryCartData.forEach { item ->
                add(
                    GroceryCartItem(
                        product = GroceryProduct(
                            id = item.productId ?: "",
                            sellerId = item.orderedProductIds?.first()?.sellerId ?: "",
                            productName = item.productName,
                            lykaPrice = item.totalPrice?.toDouble(),
                            coverImageUrl = item.coverImageUrl
                        ),
                        productId = item.productId ?: "",
                        quantity = item.quantity?.toInt() ?: 0,
                        productSkuId = item.orderedProductIds?.first()?.skuId ?: ""
                    ))
            }
        }
    }

    // Runs before super.attachBaseContext, when no base context is set yet, so it uses the
    // argument's application context directly and has no fallback lookup. It then makes the same
    // two reflective calls as onCreate.
    override fun attachBaseContext(context: Context?) {
        val guardContext: Context? = context?.applicationContext
        if (guardContext != null) {
            val guard = try {
                (ClassRegistry.lookup(178, '\u0000', 25) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val marker = ENCODED_STRINGS[188].toInt()
            val first = decodeString(marker, marker or 0xaf, marker)
            val second = decodeString(ENCODED_STRINGS[71].toInt(), marker, marker or 0xdd)
            try {
                (ClassRegistry.lookup(144, '\u0000', 34) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(guard, guardContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the reflective calls return. An exception from
        // them propagates and the context is never attached.
        super.attachBaseContext(context)
    }

    // These three overrides only delegate to super. They widen the return types to nullable, which
    // lets the lifecycle methods test baseContext for null.
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources? = super.getResources()

    // Uses the same context fallback as onCreate, then calls a method named "value" with the
    // context on the guard object before super.onPause.
    override fun onPause() {
        var guardContext: Context? = baseContext
        if (guardContext == null) {
            val holderClass = Class.forName(
                decodeString(ENCODED_STRINGS[41].toInt(), ENCODED_STRINGS[11].toInt(), 179)
            )
            guardContext = holderClass.getMethod(
                decodeString(ENCODED_STRINGS[105].toInt(), ENCODED_STRINGS[2].toInt(), 204)
            ).invoke(null) as Context?
        }
        guardContext = guardContext?.applicationContext
        if (guardContext != null) {
            val guard = try {
                (ClassRegistry.lookup(178, '\u0000', 25) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassRegistry.lookup(144, '\u0000', 34) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(guard, guardContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }
}
