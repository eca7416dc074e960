/*
 * Shows a single grocery shipment: the courier, tracking number, arrival estimate, recipient
 * address and shipped items, with buttons that open tracking, the order summary, shipment history,
 * item details and a support chat. The shipment id comes from the extras set by openActivity, or,
 * when that extra is empty, from the shipmentId query parameter of a link intent. That link is
 * processed only if the mall visibility checks pass and the user is logged in. Loading goes
 * through the view model's LiveData into handleShipmentResource, which drives the shimmer, the
 * refresh spinner and error dialogs, and on success hands the model to displayShipmentDetails.
 * attachBaseContext, onCreate, onPause and onResume each first resolve an application context, run
 * reflective calls on classes returned by ClassDecoder, and only then call the superclass method.
 */
package com.belsarel.mall.ui.grocery.order

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.common.kt.OrderInfoView
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.grocery.viewmodel.GroceryShipmentDetailsViewModel
import com.belsarel.mall.ui.ordersummary.adapter.OrderProductsListAdapter
import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsModel
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.copyToClipBoard
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getGroceryArrivalTime
import com.belsarel.mall.util.extensions.groupOrderedItems
import com.belsarel.mall.util.extensions.hideShimmerEffect
import com.belsarel.mall.util.extensions.isComingSoon
import com.belsarel.mall.util.extensions.isMaintenance
import com.belsarel.mall.util.extensions.isUnavailable
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.mall.util.extensions.shortenedShipmentId
import com.belsarel.mall.util.extensions.showShimmerEffect
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import common.AppLog
import common.AriaChat
import common.AriaConfig
import common.ClassDecoder
import extensions.bindClick
import kotlin.math.sign

/**
 * Intent extras are not copied into fields; the getters below read them on each access, and
 * orderReferenceNumber is the only field filled from loaded data.
 */
class GroceryShipmentDetailsActivity : AppCompatActivity() {

    /**
     * Null until a successful load reaches displayShipmentDetails; openAria formats it into the
     * chat's opening message whenever the support button is tapped.
     */
    private var orderReferenceNumber: String? = null

    companion object {
        /**
         * Public, so code outside this class can address the same extra; the other keys are
         * private and only openActivity writes them.
         */
        const val EXTRA_SHIPMENT_ID = "shipmentId"
        private const val EXTRA_ORDER_STATUS = "order_status"
        private const val EXTRA_HAS_CANCEL_OPTION = "has_cancel_option"
        private const val EXTRA_ORDER_ID = "order_id"
        val TAG: String = GroceryShipmentDetailsActivity::class.java.simpleName
        private var orderedProductsList: List<OrderedProduct>? = null

        const val TOKEN_SEED_INDEX = 188

        /**
         * Signed bytes that decodeString reads as running differences; callers also pick single
         * entries and widen them with toInt, so decodeString arguments can be negative.
         */
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(48, 124, 85, -66, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * Every launch carries the four extras, even when orderedProducts is left at its empty
         * default; hasFlag only adds the two task flags.
         */
        fun openActivity(
            context: Context,
            shipmentId: String,
            orderedProducts: List<OrderedProduct> = listOf(),
            hasFlag: Boolean = false,
            hasCancelOption: Boolean = false,
            orderStatus: String,
            orderId: String
        ) {
            val intent = Intent(context, GroceryShipmentDetailsActivity::class.java).apply {
                if (hasFlag) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                putExtra(EXTRA_HAS_CANCEL_OPTION, hasCancelOption)
                putExtra(EXTRA_ORDER_STATUS, orderStatus)
                putExtra(EXTRA_SHIPMENT_ID, shipmentId)
                putExtra(EXTRA_ORDER_ID, orderId)
            }
            // The product list is kept in a companion field rather than in the intent, so it is
            // shared by every instance in the process and replaced on each call.
            orderedProductsList = orderedProducts
            context.startActivity(intent)
        }

        // Rebuilds a string from ENCODED_STRINGS: each next char is the previous one minus the next table byte and 5.
        private fun decodeString(lengthOffset: Int, indexOffset: Int, seed: Int): String {
            // Output length is lengthOffset plus 5, so lengthOffset must be at least -4 or the
            // write to result[0] fails; with lengthOffset 2 the string has 7 chars and consumes 6
            // table bytes.
            val length = lengthOffset + 5
            // Reading starts at 225 minus indexOffset and moves up one byte per char, so
            // indexOffset 200 starts at index 25; the last index read, start plus length minus 2,
            // must stay inside ENCODED_STRINGS.
            var index = 225 - indexOffset
            // The first char comes from the seed alone: seed 10 gives 101 - 20 = 81.
            var value = 101 - seed * 2
            val data = ENCODED_STRINGS
            val result = ByteArray(length)
            val last = length - 1
            result[0] = value.toByte()
            for (position in 1..last) {
                // value stays an Int across steps and is only cut to a byte when stored: from 81
                // with a table byte of 3 the next value is 81 - 3 - 5 = 73, and a value of -3 is
                // stored as byte -3, which the final mask turns into char 253.
                value = value - data[index] - 5
                index++
                result[position] = value.toByte()
            }
            // Each byte becomes the low byte of a char.
            return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
        }

        /**
         * Returns 1, 0 or -1 by comparison; NaN fails both tests and gives -1, while -0.0 compares
         * equal to 0.0 here and gives 0.
         */
        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1
    }

    /**
     * These getters read the activity's current intent on every access. onNewIntent never calls
     * setIntent, so they keep returning the launching intent's extras. hasCancelOption falls back
     * to false when the extra or the intent is absent.
     */
    private val shipmentId: String?
        get() = intent?.getStringExtra(EXTRA_SHIPMENT_ID)

    private val orderId: String?
        get() = intent?.getStringExtra(EXTRA_ORDER_ID)

    private val orderStatus: String?
        get() = intent?.getStringExtra(EXTRA_ORDER_STATUS)

    private val hasCancelOption: Boolean
        get() = intent?.getBooleanExtra(EXTRA_HAS_CANCEL_OPTION, false) ?: false

    /**
     * Created lazily on first access and scoped to this activity, so the same instance outlives
     * configuration changes; its first use is in getShipmentDetails, after the activity is
     * attached.
     */
    val model: GroceryShipmentDetailsViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The base context is preferred; only when it is null is a context fetched from a static
        // no-argument method found by reflection, with class and method names built by
        // decodeString.
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(ENCODED_STRINGS[11].toInt(), ENCODED_STRINGS[5].toInt(), ENCODED_STRINGS[41].toInt()))
                .getMethod(decodeString(ENCODED_STRINGS[164].toInt(), ENCODED_STRINGS[150].toInt(), ENCODED_STRINGS[105].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            // Whichever source supplied it, the application context is what gets passed on below.
            context = context.applicationContext
        }
        // With no context at all, the reflective calls are skipped and creation continues
        // normally.
        if (context != null) {
            // Loads classes from encoded data and calls them reflectively with the application context.
            val instance = try {
                (ClassDecoder.decode(
                    signOf(ViewConfiguration.getScrollFriction().toDouble()) + 177,
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                    signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective invoke wraps failures of the called method, so the cause is rethrown
                // to surface the original exception; an exception without a cause, such as a
                // lookup failure, is rethrown as is.
                throw e.cause ?: e
            }
            // Both strings are rebuilt on every pass and become the second and third arguments of
            // the TargetApi call, together with the application context and a fixed int.
            val firstToken = decodeString(175, 221, ENCODED_STRINGS[188].toInt())
            val secondToken = decodeString(ENCODED_STRINGS[188].toInt(), ENCODED_STRINGS[188].toInt(), ENCODED_STRINGS[71].toInt())
            try {
                (ClassDecoder.decode(
                    signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 144,
                    (-1 - ExpandableListView.getPackedPositionForChild(0, 0).sign).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 34
                ) as Class<*>).getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(instance, context, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // All of the above runs before super.onCreate, so an exception rethrown there ends
        // onCreate before any layout or listener is set up.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_grocery_shipment_details)
        // The header shows a fixed string resource rather than the shipment id; the id itself
        // appears in the order info view after loading.
        findViewById<TextView>(R.id.tv_shipment_id).text = getString(R.string.lykashop_grocery_shipment_detail)
        // Listeners are attached before the first load, so the back, refresh and support controls
        // work while data is still loading.
        setListener()
        // A non-empty extra means a normal launch and loads at once; a null or empty one sends the
        // launch through the visibility checks and link parsing instead.
        if (shipmentId.isNullOrEmpty().not()) {
            shipmentId?.let { getShipmentDetails(it) }
        } else {
            handleGroceryDynamicLink()
        }
        // Tracking runs on every creation, whichever branch was taken.
        this.trackViewAppScreen(GroceryScreen.SHIPMENT_DETAILS)
    }

    /**
     * Refresh re-queries with the shipmentId extra, not with an id taken from a link. The support
     * button goes through the debounce listener extension rather than a plain click listener.
     */
    private fun setListener() {
        findViewById<ImageView>(R.id.iv_back).bindClick { onBackPressed() }
        findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            findViewById<com.belsarel.core_lib.widget.CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).showProgress()
            shipmentId?.let { getShipmentDetails(it) }
        }
        findViewById<RelativeLayout>(R.id.rl_customer_support_btn).setOnClickWithDebounceListener {
            openAria()
        }
    }

    /**
     * Only the new intent passed here is parsed; because setIntent is not called, the extra-based
     * getters still see the original launch intent.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    private fun handleIntent(intent: Intent) {
        // Intents without a data URI are ignored; a URI lacking the shipmentId parameter yields an
        // empty id, which is still sent to getShipmentDetails.
        val intentUri = intent.data
        if (intentUri != null) {
            val deepLinkShipmentId = intentUri.getQueryParameter("shipmentId") ?: ""
            AppLog.d(TAG, "SHIPMENT ID: $deepLinkShipmentId")
            // A logged-out user gets no details: the activity simply closes.
            if (ShopModuleApp.isUserLoggedIn) {
                // The comparison result is not used.
                shipmentId.equals(deepLinkShipmentId)
                getShipmentDetails(deepLinkShipmentId)
            } else {
                finish()
            }
        }
    }

    /**
     * The checks run in a fixed order: maintenance, then unavailable, then coming soon. The first
     * match shows a dialog whose button leaves the screen. The launching intent's link is parsed
     * only when none of them match.
     */
    private fun handleGroceryDynamicLink() {
        if (ShopModuleApp.mallVisibility.isMaintenance()) {
            val message = getString(R.string.mall_maintenance_title)
            DialogManager.simpleDialog(
                context = this,
                title = "",
                msg = message,
                positiveText = getString(R.string.lykashop_ok),
                onClickCallback = { onBackPressed() }
            )
        } else if (ShopModuleApp.mallVisibility.isUnavailable()) {
            val message = getString(R.string.mall_unavailable_title)
            DialogManager.simpleDialog(
                context = this,
                title = "",
                msg = message,
                positiveText = getString(R.string.lykashop_ok),
                onClickCallback = { onBackPressed() }
            )
        } else if (ShopModuleApp.mallVisibility.isComingSoon()) {
            val message = getString(R.string.mall_coming_soon_title)
            DialogManager.simpleDialog(
                context = this,
                title = "",
                msg = message,
                positiveText = getString(R.string.lykashop_ok),
                onClickCallback = { onBackPressed() }
            )
        } else {
            handleIntent(intent)
        }
    }

    /**
     * connect is called before launch with a connecting message, and reset runs if launch fails;
     * the opening text includes orderReferenceNumber, which stays null until a shipment has
     * loaded.
     */
    private fun openAria() {
        AriaChat.connect(this, getString(R.string.lykamall_connecting_aria))
        AriaConfig.get().launch(
            context = this,
            text = getString(R.string.lykagrocery_aria_initial_message, orderReferenceNumber),
            mall = AriaConfig.Source.MALL,
            categories = listOf(AriaConfig.Category.GROCERY.name),
            onFailure = {
                AriaChat.reset()
            }
        )
    }

    /**
     * The shimmer is shown before the request. Each call observes the LiveData returned for this
     * id with the activity as owner, so updates stop when the activity is destroyed. Every refresh
     * adds one more observer.
     */
    private fun getShipmentDetails(shipmentId: String) {
        findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).showShimmerEffect()
        model.getShipmentDetails(shipmentId).observe(this) { resource ->
            handleShipmentResource(resource)
        }
    }

    private fun handleShipmentResource(resource: Resource<ShipmentDetailsModel>?) {
        // Null emissions are ignored, leaving the current shimmer and spinner state unchanged.
        if (resource == null) return
        when (resource.status) {
            Status.SUCCESS -> {
                AppLog.getInstance().debug(TAG, "shipmentDetailsOutcome :: ${resource.data}")
                findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).hideProgress()
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hideShimmerEffect()
                // A success with null data hides the loading views but leaves earlier content in
                // place.
                resource.data?.let { shipmentDetails -> displayShipmentDetails(shipmentDetails) }
            }
            Status.ERROR -> {
                findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh_layout).hideProgress()
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hideShimmerEffect()
                val message = resource.errorResponse?.getApiErrorMessage(this@GroceryShipmentDetailsActivity)
                // The dialog appears only when an error message can be resolved, and its button
                // leaves the screen; the error is logged in every case.
                if (message != null) {
                    DialogManager.simpleDialog(
                        context = this,
                        title = getString(R.string.lykashop_try_again_title),
                        msg = message,
                        positiveText = getString(R.string.lykashop_continue),
                        onClickCallback = {
                            onBackPressed()
                        }
                    )
                }
                AppLog.getInstance().e(TAG, "error:: ${resource.errorResponse?.getApiErrorMessage(this@GroceryShipmentDetailsActivity)}", resource.errorResponse)
            }
            // Loading brings back the shimmer but does not touch the refresh spinner.
            Status.LOADING -> {
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).showShimmerEffect()
            }
            else -> {
            }
        }
    }

    private fun displayShipmentDetails(shipmentDetailsModel: ShipmentDetailsModel) {
        with(shipmentDetailsModel) {
            // Saved so that the support chat opened later can mention this order.
            this@GroceryShipmentDetailsActivity.orderReferenceNumber = shipmentDetailsModel.orderReferenceNumber
            findViewById<OrderInfoView>(R.id.view_order_info).setIdValue(id.shortenedShipmentId())
            // The update time is shown only when the string parses and converts; otherwise the
            // previous value remains.
            updatedAt?.toISO860Date()?.toGMT8Date()?.let {
                findViewById<OrderInfoView>(R.id.view_order_info).setTimeValue(it)
            }

            findViewById<TextView>(R.id.tv_courier_name).text = shipmentDetailsModel.logisticsName
            findViewById<TextView>(R.id.tv_tracking_number).text = shipmentDetailsModel.trackingNumber

            findViewById<TextView>(R.id.tv_product_order_id).text = shipmentDetailsModel.orderReferenceNumber.shortenedOrderId()

            // The copy icon shows only for a non-empty tracking number; its click is bound either
            // way and copies whatever trackingNumber holds.
            findViewById<ImageView>(R.id.iv_tracking_copy).visibility =
                if (shipmentDetailsModel.trackingNumber?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            findViewById<ImageView>(R.id.iv_tracking_copy).bindClick {
                copyToClipBoard(
                    label = "copy Tracking Number",
                    text = trackingNumber,
                    toastMessage = resources.getString(R.string.lykashop_copy_to_clipboard_message)
                )
            }

            // The tracking button opens the courier page in the web view only when a URL exists;
            // without one the button is hidden.
            if (trackingUrl.isNullOrEmpty().not()) {
                findViewById<LinearLayout>(R.id.ll_trackShipment_btn).bindClick {
                    AppLog.getInstance().debug(TAG, "trackingUrl :: ${shipmentDetailsModel.trackingUrl}")
                        WebViewActivity.openView(
                            this@GroceryShipmentDetailsActivity,
                            pageUrl = shipmentDetailsModel.trackingUrl.orEmpty(),
                            title = getString(R.string.lyka_mall_shipment_tracking_lbl),
                            module = MallModule.GROCERY.tag,
                            purpose = WebviewPurposeEnum.TRACK_COURIER_SHIPMENT.name
                        )
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_trackShipment_btn).visibility = View.GONE
            }

            if (orderedProducts.isNullOrEmpty().not()) {
                // The arrival line needs a province: without one the text is left as it was. A
                // null first-product creation date leaves the builder empty, which clears the
                // text.
                recipientAddress?.province?.let { province ->
                    val subtitleBuilder = StringBuilder()
                    // Arrival is computed from the first product's current status time and the
                    // trimmed province; the callback chooses between same-day and next-day
                    // wording.
                    this@with.orderedProducts?.first()?.currentStatus?.createdAt?.toISO860Date()?.toGMT8Date()?.getGroceryArrivalTime(
                        this@GroceryShipmentDetailsActivity,
                        province = province.trim().toString()
                    ) { sameDayDelivery, deliveryDate ->
                        val deliveryInfo =
                            if (sameDayDelivery) {
                                getString(R.string.lykamall_grocery_same_day_delivery_title)
                            } else {
                                getString(R.string.lykamall_grocery_next_day_delivery_title)
                            }
                        // With label L and date D, the line reads as a leading space, then (L),
                        // then D with no space between them.
                        subtitleBuilder.append(" ($deliveryInfo)")
                        subtitleBuilder.append(deliveryDate)
                    }
                    findViewById<TextView>(R.id.tv_arrival_date).text = subtitleBuilder
                }

                // Products are displayed only when the list is non-empty, so an empty list leaves
                // the item row from any earlier load.
                orderedProducts?.let { displayOrderedProducts(it) }
            }

            // A null address returns early without hiding the container, which keeps whatever
            // visibility it already had.
            displayAddress(this.recipientAddress)
            findViewById<LinearLayout>(R.id.ll_view_order_btn).bindClick {
                // Opens the order summary by order reference number; nothing happens when it is
                // null.
                shipmentDetailsModel.orderReferenceNumber.let {orderId->
                    if (orderId != null) {
                        GroceryOrderSummaryActivity.openActivity(
                            context = this@GroceryShipmentDetailsActivity,
                            orderId,
                        )
                    }
                }
            }
            findViewById<LinearLayout>(R.id.shipmentHistoryLinearLayout).bindClick {
                (shipmentId ?: id)?.let {shipmentId->
                        GroceryShipmentHistoryActivity.openActivity(
                            context = this@GroceryShipmentDetailsActivity,
                            shipmentId = shipmentId
                        )
                }
            }
        }
    }


    private fun displayAddress(recipientAddress: Address?) {
        if (recipientAddress == null) return
        findViewById<LinearLayout>(R.id.address_container).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_address_type).text = recipientAddress.addressName
        // A missing or empty email is replaced by a placeholder string; the other fields are shown
        // as given, nulls included.
        findViewById<TextView>(R.id.tv_email).text = if (recipientAddress.email.isNullOrEmpty().not()) {
            recipientAddress.email
        } else {
            getString(R.string.shipping_email_placeholder)
        }
        findViewById<TextView>(R.id.tv_contact_num).text = recipientAddress.phoneNum
        findViewById<TextView>(R.id.tv_recipient_name).text = recipientAddress.receiptName
        findViewById<TextView>(R.id.tv_shipping_address).text = recipientAddress.fullAddress
    }

    private fun displayOrderedProducts(orderedProducts: List<OrderedProduct>) {
        // Items are grouped before display, and each load replaces the old adapter and layout
        // manager with new ones.
        val itemsGroupedByItemId = orderedProducts.groupOrderedItems()
        val orderProductsListAdapter =
            OrderProductsListAdapter(itemsGroupedByItemId, this)
        findViewById<RecyclerView>(R.id.rv_shipment_items).run {
            layoutManager = LinearLayoutManager(this@GroceryShipmentDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = orderProductsListAdapter
        }
        orderProductsListAdapter.action = object : OrderProductsListAdapter.InterAction {
            override fun onItemSelected(position: Int, item: OrderedProduct) {
                // Item taps open the detail screen only when both the orderStatus and orderId
                // extras are present, so launches without those extras leave items inert.
                orderStatus?.let { orderStatus ->
                    orderId?.let { orderId ->
                        GroceryOrderItemDetailActivity.openActivity(
                            this@GroceryShipmentDetailsActivity,
                            orderId,
                            item.productId.toString(),
                            orderStatus
                        )
                    }
                }
            }
        }
    }

    public override fun attachBaseContext(context: Context?) {
        // Uses the incoming context's application context; unlike the lifecycle methods there is
        // no reflective fallback, so a null context simply skips the calls.
        val appContext = if (context != null) context.applicationContext else context
        if (appContext != null) {
            // The same pair of reflective calls as in onCreate, with the same tokens and int;
            // super.attachBaseContext runs only after them, so a rethrown exception leaves the
            // base context unattached.
            val instance = try {
                (ClassDecoder.decode(
                    178 - (ViewConfiguration.getScrollBarSize() shr 8),
                    View.MeasureSpec.getMode(0).toChar(),
                    25 - signOf(TypedValue.complexToFloat(0).toDouble())
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstToken = decodeString(175, 221, ENCODED_STRINGS[188].toInt())
            val secondToken = decodeString(ENCODED_STRINGS[188].toInt(), ENCODED_STRINGS[188].toInt(), ENCODED_STRINGS[71].toInt())
            try {
                (ClassDecoder.decode(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 145,
                    View.resolveSize(0, 0).toChar(),
                    34 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>).getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(instance, appContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * These overrides only delegate to the superclass; getBaseContext is declared nullable.
     */
    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    public override fun onPause() {
        // Context resolution matches onCreate; the second call here is the value method, which
        // takes only the context, and super.onPause runs after it.
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(ENCODED_STRINGS[11].toInt(), ENCODED_STRINGS[5].toInt(), ENCODED_STRINGS[41].toInt()))
                .getMethod(decodeString(ENCODED_STRINGS[164].toInt(), ENCODED_STRINGS[150].toInt(), ENCODED_STRINGS[105].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassDecoder.decode(
                    178 - TextUtils.getCapsMode("", 0, 0),
                    View.MeasureSpec.getMode(0).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassDecoder.decode(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 144,
                    TextUtils.indexOf("", "", 0).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    public override fun onResume() {
        // Same context resolution as onCreate. The second call uses a ClientTransaction overload
        // that takes the context, distinct from the no-argument one that produces the instance.
        // super.onResume runs afterward.
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(ENCODED_STRINGS[11].toInt(), ENCODED_STRINGS[5].toInt(), ENCODED_STRINGS[41].toInt()))
                .getMethod(decodeString(ENCODED_STRINGS[164].toInt(), ENCODED_STRINGS[150].toInt(), ENCODED_STRINGS[105].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassDecoder.decode(
                    177 - MotionEvent.axisFromString(""),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    SystemClock.uptimeMillis().sign + 24
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassDecoder.decode(
                    signOf(AudioTrack.getMaxVolume().toDouble()) + 143,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

}
