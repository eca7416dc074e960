/*
 * Shows the detail screen for one product of a grocery order, using the order id, product id and
 * status that openActivity stores as intent extras. onCreate wires the click handlers and then
 * asks the view model for the item. The observer renders the product, status timeline, action
 * buttons, review and address. When the response meta code is 206, it swaps in the returned status
 * and asks again. displayItemDetail fills orderItem and orderReferenceNumber, which most click
 * handlers read, so those handlers depend on a successful load having run first. onCreate,
 * onResume, onPause and attachBaseContext each first call into a runtime class through reflection,
 * and only then run the platform's own lifecycle step.
 */
package com.belsarel.mall.ui.grocery.order

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belsarel.core_lib.widget.CustomSwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.core.extensions.toReviewHistoryDateFormat
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.repository.model.OrderStatus
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.repository.model.ProductReview
import com.belsarel.mall.ui.grocery.viewmodel.GroceryOrderItemDetailViewModel
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.ui.order_reviews.RateProductActivity
import com.belsarel.mall.ui.order_reviews.RateUtils
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.ui.shipment_delivered.RequestReturnProductListActivity
import com.belsarel.mall.ui.shipmentdetails.adapter.ShipmentStatusAdapter
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.getOrderStatusTitle
import com.belsarel.mall.util.extensions.hasOrderStatusOf
import com.belsarel.mall.util.extensions.hideShimmerEffect
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.showShimmerEffect
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import com.willy.ratingbar.ScaleRatingBar
import common.AppLogger
import common.AriaChat
import o.AnalyticsTracker
import common.LoadingDialog
import common.ProtectionRuntime
import common.setOnClickAction
import de.hdodenhof.circleimageview.CircleImageView

class GroceryOrderItemDetailActivity : AppCompatActivity() {

    /**
     * Supplies getGroceryItemDetail, whose observable result drives every screen update in
     * getOrderItemDetail.
     */
    val viewModel: GroceryOrderItemDetailViewModel by viewModels()

    /**
     * Set only by displayItemDetail from the response. It stays null until a load succeeds, and
     * the cancel, return, review, summary and chat actions read it.
     */
    private var orderReferenceNumber: String? = null

    /**
     * Assigned in displayItemDetail. The cancel, review and request-status handlers read it, so
     * tapping them before a response has been shown throws UninitializedPropertyAccessException.
     */
    private lateinit var orderItem: OrderedProduct

    /**
     * Read from the launching intent on every access. It falls back to an empty string when the
     * extra or the intent is missing; productId behaves the same way.
     */
    private val orderId: String get() = intent?.getStringExtra(ORDER_ID) ?: ""

    private val productId: String get() = intent?.getStringExtra(PRODUCT_ID) ?: ""

    /**
     * Starts as the intent's status in getOrderItem. It is replaced by meta.latestStatus whenever
     * the server answers with code 206, so refreshItem always asks with the newest known status.
     */
    private var orderStatus: String? = null

    /**
     * Returns the raw status extra, or an empty string when it is absent.
     */
    private fun getOrderStatus(): String {
        return intent?.getStringExtra(ORDER_STATUS) ?: ""
    }

    /**
     * Created only in displayProductReview when the review has attachments. No other code reads it
     * before that assignment.
     */
    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Protection runtime hook; the target class and methods are resolved at runtime.
        var baseContext = getBaseContext()
        // The activity's own base context is used when one is attached. Otherwise a static method
        // on a class, both named by decodeString results, is called reflectively to obtain a
        // Context.
        if (baseContext == null) {
            val seed = ENCODED_STRINGS[37].toInt()
            val contextSource = Class.forName(decodeString(seed, seed or 0x98, ENCODED_STRINGS[94].toInt()))
            baseContext = contextSource.getMethod(
                decodeString(ENCODED_STRINGS[206].toInt(), 162, ENCODED_STRINGS[128].toInt())
            ).invoke(null) as Context?
        }
        // Only the application context is handed to the runtime call below, never the activity
        // itself.
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // loadClass receives three arguments computed from platform calls plus fixed offsets.
            // The returned class's static ClientTransaction method supplies the instance that the
            // next call runs on.
            val runtime = try {
                (ProtectionRuntime.loadClass(
                    Process.getGidForName("") + 179,
                    (Process.myTid() shr 22).toChar(),
                    Color.red(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException, so the underlying cause
                // is rethrown when present.
                throw e.cause ?: e
            }
            // Both tokens come from decodeString with arguments taken from the byte table. They
            // are passed together with a fixed int to the runtime's TargetApi method.
            val seed = ENCODED_STRINGS[188].toInt()
            val firstToken = decodeString(seed, seed, seed or 0xdd)
            val secondToken = decodeString(ENCODED_STRINGS[0].toInt(), 175, ENCODED_STRINGS[188].toInt())
            try {
                (ProtectionRuntime.loadClass(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 144,
                    TextUtils.indexOf("", "").toChar(),
                    MotionEvent.axisFromString("") + 35
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(runtime, baseContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // The hook runs before super.onCreate, so an exception from it stops creation before any
        // layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mall_grocery_activity_order_item_detail)
        trackViewAppScreen(GroceryScreen.ITEM_DETAILS)
        // Listeners are attached before any data arrives, which is why several handlers depend on
        // orderItem having been set later.
        setUpListener()
        // Shows the shimmer placeholder and starts the first request. The shimmer is hidden again
        // in both the SUCCESS and ERROR branches of the observer.
        getOrderItem()

        // Both price rows carry a flag icon that is filled by the loadFlag extension.
        findViewById<CircleImageView>(R.id.perItemPriceFlagImageView)
            .loadFlag()

        findViewById<CircleImageView>(R.id.totalAmountFlagImageView)
            .loadFlag()
    }

    /**
     * Repeats the context lookup used in onCreate. Here the runtime's one-argument
     * ClientTransaction method is invoked with the context instead of TargetApi.
     */
    override fun onResume() {
        // Protection runtime hook; the target class and methods are resolved at runtime.
        var baseContext = getBaseContext()
        if (baseContext == null) {
            val seed = ENCODED_STRINGS[37].toInt()
            val contextSource = Class.forName(decodeString(seed, seed or 0x98, ENCODED_STRINGS[94].toInt()))
            baseContext = contextSource.getMethod(
                decodeString(ENCODED_STRINGS[206].toInt(), 162, ENCODED_STRINGS[128].toInt())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val runtime = try {
                (ProtectionRuntime.loadClass(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 178,
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    25 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The class is loaded with differently computed arguments, and the instance from the
            // previous call is the receiver.
            try {
                (ProtectionRuntime.loadClass(
                    144 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    View.getDefaultSize(0, 0).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(runtime, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // doRefresh lives in the companion object, so any code that calls setDoRefresh(true) makes
        // every later resume of this screen request the item again.
        super.onResume()
        if(doRefresh) {
            refreshItem()
        }
        // Logs an analytics event on every resume, including the first one after onCreate.
        AnalyticsTracker.trackEvent(
            "Mall",
            "Orders",
            "Grocery")
    }

    /**
     * Registers every click and refresh handler once. Each handler reads the current fields when
     * it fires, not when it is registered.
     */
    private fun setUpListener() {
        findViewById<ImageView>(R.id.backImageView).setOnClickAction {
            onBackPressed()
        }

        // The status sent to the cancel screen comes from the product history loaded into
        // orderItem. The order reference number defaults to an empty string when no response has
        // set it.
        findViewById<RelativeLayout>(R.id.cancelOrderRelativeLayout).setOnClickAction {
            // Cancellation goes through with the status of the history entry picked by
            // last(); when the history or its status is null,
            // nothing happens.
            val status = orderItem.orderedProductStatusHistory
                ?.let { it.last() } ?: return@setOnClickAction
            val orderStatus = status.orderStatus ?: return@setOnClickAction
            // Opens the cancel screen with the reference number and the raw status string of the
            // chosen history entry.
            GroceryCancelProductActivity.openById(this, orderReferenceNumber ?: "", orderStatus)
        }

        // Returning items needs the order reference number; before a load has set it, the tap does
        // nothing.
        findViewById<RelativeLayout>(R.id.returnItemsRelativeLayout).setOnClickAction {
            val orderReferenceNumber = orderReferenceNumber ?: return@setOnClickAction
            RequestReturnProductListActivity.openActivity(this, orderReferenceNumber)
        }

        // The rating screen is opened only when a reference number exists. The last argument but
        // one is true exactly when reviewGemRate parses to more than 0.0, with null counting as
        // 0.0.
        findViewById<RelativeLayout>(R.id.reviewItemsRelativeLayout).setOnClickAction {
            val item = orderItem
            orderReferenceNumber?.let { orderReferenceNumber ->
                RateProductActivity.openActivity(
                    this,
                    orderReferenceNumber,
                    item.productId ?: "",
                    item.productName,
                    item.productImageDisplay,
                    (item.reviewGemRate?.toDouble() ?: 0.0) > 0.toDouble(),
                    RateUtils.OrderType.GROCERY_PURCHASES_ORDER
                )
            }

            // This analytics event fires on every tap, even when no reference number exists and no
            // screen opens.
            AnalyticsTracker.trackEvent(
                "Mall",
                "Reviews",
                "Grocery")
        }

        // Passes the whole loaded OrderedProduct, so it also relies on orderItem being set.
        findViewById<RelativeLayout>(R.id.requestStatusParentRelativeLayout).setOnClickAction {
            GroceryOrderReturnRequestActivity.openActivity(this, orderItem)
        }

        // Refund requests and general support both open the same chat flow in openAria.
        findViewById<RelativeLayout>(R.id.requestRefundRelativeLayout).setOnClickAction {
            openAria()
        }

        findViewById<RelativeLayout>(R.id.customerSupportRelativeLayout).setOnClickAction {
            openAria()
        }

        // A pull shows the refresh progress and repeats the request with the current orderStatus.
        // The observer hides the progress on SUCCESS and ERROR.
        findViewById<CustomSwipeRefreshLayout>(R.id.progressCustomSwipeRefreshLayout)
            .setOnRefreshListener {
                findViewById<CustomSwipeRefreshLayout>(R.id.progressCustomSwipeRefreshLayout).showProgress()
                refreshItem()
            }

    }

    /**
     * Copies the intent status into the field so later refreshes can replace it without touching
     * the intent.
     */
    private fun getOrderItem() {
        orderStatus = getOrderStatus()
        findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).showShimmerEffect()
        getOrderItemDetail(orderId, orderStatus ?: return, productId)
    }

    /**
     * Reuses the ids from the intent with the possibly updated orderStatus, and does nothing while
     * orderStatus is null.
     */
    private fun refreshItem() {
        getOrderItemDetail(orderId, orderStatus ?: return, productId)
    }

    /**
     * Observes the view model result with this activity as lifecycle owner. Only SUCCESS and ERROR
     * change the screen, and every other status is ignored.
     */
    private fun getOrderItemDetail(orderId: String, status: String, productId: String) {
        viewModel.getGroceryItemDetail(
            orderId,
            status,
            productId
        ).observe(this, Observer { resource ->
            resource ?: return@Observer
            // Null resources are skipped before this switch, so nothing happens for them.
            when (resource.status) {
                Status.SUCCESS -> {
                    val TAG = TAG
                    AppLogger.getInstance().debug(TAG, "orderedProducts Outcome.Success :: ${resource.data}")
                    findViewById<CustomSwipeRefreshLayout>(R.id.progressCustomSwipeRefreshLayout).hideProgress()
                    findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hideShimmerEffect()
                    AppLogger.getInstance().debug(TAG, "orderItemDetailOutcome:: ${resource.data}")
                    // A successful resource with no data hides the loading indicators but draws
                    // nothing.
                    val response = resource.data ?: return@Observer
                    // A meta status code of 206 means the response carries a newer status instead
                    // of the item. For example, a request made with status A that returns 206 and
                    // latestStatus B is sent again with B. If latestStatus is null, refreshItem
                    // stops without a new request.
                    if (response.meta?.statusCode != null && response.meta?.statusCode?.toInt() == 206) {
                        orderStatus = response.meta?.latestStatus
                        refreshItem()
                    } else {
                        // The detail is drawn before the address, and both use the same results
                        // object.
                        val data = response.results ?: return@Observer
                        displayItemDetail(data)
                        displayAddress(data.recipientAddress)
                    }
                }
                // The error dialog appears only when the error response exists and yields a
                // message. Its continue button closes this screen through onBackPressed.
                Status.ERROR -> {
                    findViewById<CustomSwipeRefreshLayout>(R.id.progressCustomSwipeRefreshLayout).hideProgress()
                    findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).hideShimmerEffect()
                    resource.errorResponse?.let { errorResponse ->
                        errorResponse.getApiErrorMessage(this)?.let { errorMessage ->
                            DialogManager.simpleDialog(
                                context = this,
                                title = getString(R.string.lykashop_try_again_title),
                                msg = errorMessage,
                                positiveText = getString(R.string.lykashop_continue),
                                onClickCallback = {
                                    onBackPressed()
                                })
                        }
                    }
                    // The error is logged whether or not a dialog was shown.
                    AppLogger.getInstance().error(
                        TAG,
                        "ERROR:: ${resource.errorResponse}",
                        resource.errorResponse
                    )
                }
                else -> {
                }
            }
        })
    }

    /**
     * Stores the reference number first, so the click handlers and the status list adapter below
     * can read it.
     */
    private fun displayItemDetail(response: OrderDetailRes) {
        orderReferenceNumber = response.orderReferenceNumber
        // The product shown is the last element of orderedProducts. last() requires that list to
        // be non-empty when it is present.
        response.orderedProducts?.let { orderedProducts ->
            val item = orderedProducts.last()
            // The order-level timestamps are copied onto the product, because the arrival-date
            // text later reads item.createdAt.
            item.createdAt = response.createdAt
            item.updatedAt = response.updatedAt
            // The item id becomes the last of orderedProductIds, or an empty string when that list
            // is null or empty.
            item.id = if(!item.orderedProductIds.isNullOrEmpty()) {
                item.orderedProductIds?.let { it.last() }
            } else {
                ""
            }
            // From this point on, the cancel, review and request-status handlers work on this
            // item.
            orderItem = item
            findViewById<TextView>(R.id.orderIdTextView).text = response.orderReferenceNumberShortform
            findViewById<ImageView>(R.id.orderedProductImageView).loadPhysicalImage(item.getGroceryProductImageDisplay())
            findViewById<TextView>(R.id.nameTextView).text = item.productName
            findViewById<TextView>(R.id.rewardPointsTextView).text = item.totalPrice.toTwoDecimal()
            findViewById<TextView>(R.id.quantityTextView).text = "${item.quantity}x"
            // quantity?.toInt() picks the plural form, with null giving 0, while the raw quantity
            // is the formatting argument.
            findViewById<TextView>(R.id.totalQuantityTextView).text = resources.getQuantityString(
                R.plurals.lykashop_total_items, item.quantity?.toInt() ?: 0, item.quantity
            )
            // The total is the per-item price times the quantity. For example, totalPrice 12.5
            // with quantity 3 gives 37.5 before toTwoDecimal formats it, and a null quantity gives
            // 0.
            findViewById<TextView>(R.id.totalQuantityPriceTextView).text = (item.totalPrice * (item.quantity?.toInt() ?: 0)).toTwoDecimal()

            // Option names are joined with ", ". For example, Red and Large become "Red, Large",
            // and a null name adds an empty segment. When the list is empty the section keeps its
            // layout visibility.
            if(!item.variationOptions.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.variationParentLinearLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.variationNameTextView).text = item.variationOptions?.joinToString(", "){
                    it.optionName ?: ""
                } ?: ""
            }

            // Status rows, action buttons and the status label are drawn only when the history has
            // at least one entry, which the last() calls inside need.
            if(!item.orderedProductStatusHistory.isNullOrEmpty()) {
                displayItemStatus(response.productReview, item)
            }
        }

        // This listener is set again on every successful load. It reads the field when tapped and
        // does nothing while the reference number is null.
        findViewById<LinearLayout>(R.id.viewOrderLinearLayout).setOnClickAction {
            GroceryOrderSummaryActivity.openActivity(this, orderReferenceNumber ?: return@setOnClickAction)
        }

        // The review block is shown only when the response includes a review, and it stays in its
        // layout state otherwise.
        response.productReview?.apply {
            displayProductReview(this)
        }
    }

    /**
     * Builds the timeline, then picks the action buttons and arrival text from the last history
     * entry. It then sets the request status label and hides or shows the cancel button.
     */
    private fun displayItemStatus(productReview: ProductReview?, item: OrderedProduct) {
        val list = mutableListOf<OrderStatus>()
        list.clear()
        item.orderedProductStatusHistory?.forEach {
            AppLogger.getInstance().debug(TAG, "OrderStatus : ${it.orderStatus}")
            // Entries whose status maps to RETURNED_ITEM_ACCEPTED are left out of the timeline.
            // Null status remarks and timestamps become empty strings.
            if(it.orderStatus.getOrderStatus() != OrderStatusType.RETURNED_ITEM_ACCEPTED) {
                list.add(
                    OrderStatus(
                    id = it.id,
                    orderStatus = it.orderStatus,
                    statusRemark = it.statusRemark ?: "",
                    remarks = it.remarks,
                    createdAt = it.createdAt ?: "",
                    updatedAt = it.updatedAt ?: ""
                ))
            }
        }
        // The list is reversed, so the entry that last() treats as current appears at the top of
        // the timeline.
        findViewById<RecyclerView>(R.id.shipmentStatusRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@GroceryOrderItemDetailActivity)
            adapter = ShipmentStatusAdapter(
                item.shipmentId ?: "",
                orderReferenceNumber ?: "",
                (list as Iterable<OrderStatus>).reversed().toMutableList(),
                this@GroceryOrderItemDetailActivity
            )
        }
        // The last entry's status chooses the action buttons and the arrival-date text. It is also
        // passed to displayRequestStatus once here, and the block below calls that method again
        // and overwrites the label.
        item.orderedProductStatusHistory
            ?.let { it.last() }
            ?.orderStatus?.getOrderStatus()?.let { orderStatus ->
            displayRequestStatus(orderStatus, item.orderedProductStatusHistory)
            displayActionButton(productReview, orderStatus)
            findViewById<TextView>(R.id.arrivalDateTextView).text = orderStatus.getOrderStatusTitle(
                context = this,
                orderDate = item.createdAt,
                deliveredDate = item.deliveredDate,
                maxEstimatedDeliveryDays = item.maxEstimatedDeliveryDays?.toInt() ?: 0
            )
        }

        // Decides the final request-status label and color, and whether the cancel button row
        // shows.
        item.orderedProductStatusHistory?.apply {
            // The entry is chosen by last() over the whole
            // history; its status decides which branch runs below.
            val status = this.last().orderStatus?.getOrderStatus()
            status?.let {
                if(status == OrderStatusType.DELIVERED || status == OrderStatusType.COMPLETED) {
                    var parcelIndex = indexOfFirst { entry ->
                        entry.orderStatus.getOrderStatus() == OrderStatusType.DELIVERED
                    }
                    // The status shown is the entry two positions after the first DELIVERED entry
                    // in the history, capped at the last entry; with no DELIVERED entry,
                    // indexOfFirst returns -1 and the index becomes 1.
                    parcelIndex = minOf(parcelIndex + 2, lastIndex)
                    // Example: the history IN_PROGRESS, DELIVERED, RETURN_REQUEST,
                    // RETURN_REQUEST_APPROVED, COMPLETED has its first DELIVERED entry at index 1.
                    // It gives min(3, 4) = 3, so RETURN_REQUEST_APPROVED is shown.
                    displayRequestStatus(
                        get(parcelIndex).orderStatus.getOrderStatus(),
                        this
                    )
                } else {
                    displayRequestStatus(
                        it,
                        this
                    )
                }
                // The cancel row is hidden when hasOrderStatusOf reports PREPARING_FOR_SHIPMENT
                // for this history, and shown otherwise.
                findViewById<RelativeLayout>(R.id.cancelOrderRelativeLayout).visibility = if(
                    hasOrderStatusOf(OrderStatusType.PREPARING_FOR_SHIPMENT)
                ) View.GONE else View.VISIBLE
            }
        }
   }

    /**
     * Each branch only changes the views it names, so any view it does not touch keeps the
     * visibility from the layout or from an earlier call.
     */
    private fun displayActionButton(productReview: ProductReview?, status: OrderStatusType) {
        when(status) {
            // Cancellation is offered only while the item is in progress or waiting to be
            // processed.
            OrderStatusType.IN_PROGRESS,
            OrderStatusType.FOR_PROCESSING -> {
                findViewById<LinearLayout>(R.id.cancelOrderParentLinearLayout).visibility = View.VISIBLE
                return
            }
            // After delivery, returns are hidden and refund is offered. The review button shows
            // only when the response had no review yet.
            OrderStatusType.DELIVERED -> {
                findViewById<LinearLayout>(R.id.returnItemsParentLinearLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.requestRefundParentLinearLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.reviewItemsRelativeLayout).visibility = if(
                    productReview == null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                return
            }
            // Same as DELIVERED, except that refund is hidden too.
            OrderStatusType.COMPLETED -> {
                findViewById<LinearLayout>(R.id.returnItemsParentLinearLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.requestRefundParentLinearLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.reviewItemsRelativeLayout).visibility = if(
                    productReview == null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                return
            }
            // A failed delivery only adds the refund option.
            OrderStatusType.DELIVERY_FAILED -> {
                findViewById<LinearLayout>(R.id.requestRefundParentLinearLayout).visibility = View.VISIBLE
                return
            }
            else -> findViewById<LinearLayout>(R.id.customerSupportParentLinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the review section and fills in rating, remarks, date, tag chips and photo
     * attachments.
     */
    private fun displayProductReview(productReview: ProductReview) {
       findViewById<LinearLayout>(R.id.reviewParentLinearLayout).visibility = View.VISIBLE
        // A missing rating is drawn as 1.0 stars.
        findViewById<ScaleRatingBar>(R.id.ratingScaleRatingBar).rating =
            productReview.rating?.toFloat() ?: 1.0f
        findViewById<TextView>(R.id.remarksTextView).text = productReview.remarks
        // The creation time is parsed, shifted by toGMT8Date and formatted before it fills the
        // date label. If any step yields null, that null is what the label receives.
        findViewById<TextView>(R.id.reviewDateTextView).text = getString(
            R.string.lykashop_order_review_rate_date_label, productReview.createdAt?.toISO860Date()?.toGMT8Date()?.toReviewHistoryDateFormat()
        )

        val tags = productReview.tags ?: emptyList()

        // Existing chips are removed before the new ones are added, so drawing the review again
        // does not duplicate tags.
        if(tags.isNotEmpty()) {
            findViewById<ChipGroup>(R.id.reviewChipGroup).visibility = View.VISIBLE
            findViewById<ChipGroup>(R.id.reviewChipGroup).removeAllViews()
            tags.forEach { item ->
                LayoutInflater.from(this).inflate(R.layout.lykashop_review_chips_item, null, false).also {
                    val chip = it as Chip
                    chip.text = item
                    findViewById<ChipGroup>(R.id.reviewChipGroup).addView(chip)
                }
            }
        } else {
            findViewById<ChipGroup>(R.id.reviewChipGroup).visibility = View.GONE
        }

        // With attachments, a horizontal list is built whose adapter also becomes the
        // photoAttachmentAdapter field.
        val attachmentUrls = productReview.attachmentUrls ?: emptyList()
        if(attachmentUrls.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.attachmentRecyclerView).apply {
                visibility = View.VISIBLE
                this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                // Tapping a photo opens the viewer with every attachment, starting at the tapped
                // position. The delete and select callbacks do nothing here.
                this.adapter = PhotoAttachmentAdapter(object : PhotoAttachmentAdapter.PhotoCallBackListener {
                    override fun onItemSelected(position: Int, imagePath: String) {
                        val context = this@apply.context
                        val photoItems = mutableListOf<String>()
                        photoItems.clear()

                        // The viewer gets each stored URL with "/regular.jpg" appended. For
                        // example, a URL ending in /abc is opened as /abc/regular.jpg, while the
                        // thumbnails use the URL as stored.
                        photoItems.addAll(attachmentUrls.map {
                            "$it/regular.jpg"
                        })
                        PhotoViewerActivity.openPhotoViewer(
                            context,
                            photoItems,
                            position
                        )
                    }

                    override fun onDelete() {
                    }

                    override fun selectImage() {
                    }

                }, withHeader = false).also {
                    // The field is set inside also(), so the two calls after this block can use
                    // it.
                    this@GroceryOrderItemDetailActivity.photoAttachmentAdapter = it
                }
            }
            // The attachment type is set before the list is added.
            this.photoAttachmentAdapter.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_REVIEW)
            this.photoAttachmentAdapter.addAllAttachments(attachmentUrls.map {
                PhotoAttachmentModel(
                    imagePath = it
                )
            })
        } else {
            findViewById<RecyclerView>(R.id.attachmentRecyclerView).visibility = View.GONE
        }
    }

    /**
     * A null address leaves the container in its layout state and fills none of its fields.
     */
    private fun displayAddress(recipientAddress: Address?) {
        recipientAddress ?: return
        findViewById<LinearLayout>(R.id.addressContainerLinearLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.addressTypeTextView).text = recipientAddress.addressName
        // An email that is null or empty is shown as the placeholder string.
        findViewById<TextView>(R.id.emailTextView).text = if(recipientAddress.email.isNullOrEmpty())  {
            getString(R.string.shipping_email_placeholder)
        } else {
            recipientAddress.email
        }
        findViewById<TextView>(R.id.contactNumTextView).text = recipientAddress.phoneNum
        findViewById<TextView>(R.id.recipientNameTextView).text = recipientAddress.receiptName
        findViewById<TextView>(R.id.shippingAddressTextView).text = recipientAddress.fullAddress
    }

    /**
     * Sets the text of the request-status label from the status, then its color. Statuses with no
     * color case hide the label and its parent.
     */
    private fun displayRequestStatus(status: OrderStatusType, orderedProductStatusHistory: List<OrderStatus>?) {
        // With no history, the label keeps whatever a previous call set.
        orderedProductStatusHistory ?: return
        AppLogger.getInstance().debug(TAG, "displayRequestStatus : ${status}")
        // Statuses without their own case, such as IN_PROGRESS, read as processing.
        // SCHEDULED_FOR_RETURN and IN_TRANSIT_TO_SELLER share the return-approved text.
        findViewById<TextView>(R.id.requestStatusTextView).text = when(status) {
            OrderStatusType.DELIVERED -> resources.getString(R.string.order_status_delivered)
            OrderStatusType.REQUEST_CANCEL -> {
                resources.getString(R.string.lykamall_request_cancellation_message)
            }
            OrderStatusType.REQUEST_CANCEL_APPROVED -> resources.getString(R.string.lykamall_cancel_approved_message)
            OrderStatusType.REQUEST_CANCEL_DENIED -> resources.getString(R.string.lykamall_cancel_denied_message)
            OrderStatusType.REFUNDED -> {
                resources.getString(R.string.order_status_refunded)
            }
            OrderStatusType.REFUND_FAILED -> {
                resources.getString(R.string.return_item_for_pickup_title)
            }
            OrderStatusType.RETURN_REQUEST_APPROVED -> resources.getString(R.string.lykamall_return_approved_message)
            OrderStatusType.RETURN_REQUEST -> resources.getString(R.string.lykamall_request_return_message)
            OrderStatusType.RETURN_REQUEST_DENIED -> resources.getString(R.string.lykamall_return_denied_message)
            OrderStatusType.SCHEDULED_FOR_RETURN,
            OrderStatusType.IN_TRANSIT_TO_SELLER -> {
                resources.getString(R.string.lykamall_return_approved_message)
            }
            OrderStatusType.RETURNED_REFUNDED,
            OrderStatusType.RETURNED_TO_SELLER -> {
                resources.getString(R.string.returned_seller_title)
            }
            OrderStatusType.SELLER_CANCELED -> resources.getString(R.string.lykamall_seller_canceled_message)
            OrderStatusType.SYSTEM_CANCELED -> resources.getString(R.string.lykamall_system_canceled_message)
            else -> resources.getString(R.string.order_status_processing)
        }
        // A status listed in the text mapping but missing here ends up hidden, for example
        // DELIVERED and RETURNED_TO_SELLER. Nothing here sets the views back to visible, so once a
        // status hides them they stay hidden for later calls.
        when(status) {
            // REFUND_REQUEST keeps its label visible with the platform tab indicator color, and
            // its text is the processing fallback.
            OrderStatusType.REFUND_REQUEST -> {
                findViewById<TextView>(R.id.requestStatusTextView).setTextColor(
                    resources.getColor(
                        android.R.color.tab_indicator_text,
                        null
                    )
                )
            }
            // Approved, refunded and returned states are colored green.
            OrderStatusType.SCHEDULED_FOR_RETURN,
            OrderStatusType.IN_TRANSIT_TO_SELLER,
            OrderStatusType.RETURN_REQUEST_APPROVED,
            OrderStatusType.REFUND_FAILED,
            OrderStatusType.RETURNED_REFUNDED,
            OrderStatusType.REFUNDED,
            OrderStatusType.REQUEST_CANCEL_APPROVED -> {
                findViewById<TextView>(R.id.requestStatusTextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lykashop_shipment_status_green
                    )
                )
            }
            // Pending cancel or return requests are colored orange.
            OrderStatusType.REQUEST_CANCEL,
            OrderStatusType.RETURN_REQUEST -> {
                findViewById<TextView>(R.id.requestStatusTextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lykashop_dark_orange
                    )
                )
            }
            // Cancellations and denials are colored red.
            OrderStatusType.SELLER_CANCELED,
            OrderStatusType.SYSTEM_CANCELED,
            OrderStatusType.RETURN_REQUEST_DENIED,
            OrderStatusType.REQUEST_CANCEL_DENIED -> {
                findViewById<TextView>(R.id.requestStatusTextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.pastel_red
                    )
                )
            }
            else -> {
                // Both the clickable parent row and the label are hidden, so the request-status
                // screen cannot be opened.
                findViewById<RelativeLayout>(R.id.requestStatusParentRelativeLayout).visibility = View.GONE
                findViewById<TextView>(R.id.requestStatusTextView).visibility = View.GONE
            }
        }
    }

    /**
     * Shows a blocking loading dialog and starts a chat in the mall module under the grocery
     * category. The opening message is formatted with the current orderReferenceNumber.
     */
    private fun openAria() {
        LoadingDialog.show(this, getString(R.string.lykamall_connecting_aria))

        AriaChat.getInstance().startChat(
            this,
            getString(R.string.lykagrocery_aria_initial_message, orderReferenceNumber),
            module = AriaChat.Module.MALL,
            categories = listOf(AriaChat.Category.GROCERY.name)) {
            // The dialog is dismissed only in this completion callback.
            LoadingDialog.dismiss()
        }
    }

    /**
     * The hook uses the passed-in context's application context, because the activity's own base
     * context is not attached until super.attachBaseContext runs at the end.
     */
    override fun attachBaseContext(context: Context?) {
        // Protection runtime hook; the target class and methods are resolved at runtime.
        val applicationContext: Context? = context?.applicationContext
        // With a null context or application context, the runtime call is skipped and only the
        // super call runs.
        if (applicationContext != null) {
            val runtime = try {
                (ProtectionRuntime.loadClass(
                    TextUtils.indexOf("", '0', 0) + 179,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    24 - MotionEvent.axisFromString("")
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Uses the same decoded tokens and int as onCreate, but loadClass is given differently
            // computed arguments.
            val seed = ENCODED_STRINGS[188].toInt()
            val firstToken = decodeString(seed, seed, seed or 0xdd)
            val secondToken = decodeString(ENCODED_STRINGS[0].toInt(), 175, ENCODED_STRINGS[188].toInt())
            try {
                (ProtectionRuntime.loadClass(
                    143 - MotionEvent.axisFromString(""),
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    TextUtils.indexOf("", "", 0) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(runtime, applicationContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Attaches the base context only after the runtime call has returned.
        super.attachBaseContext(context)
    }

    /**
     * These three overrides call the superclass and add nothing. The hooks reach the base context
     * through getBaseContext.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Follows the same context lookup as onResume. The second runtime call invokes a method named
     * value with the context, before super.onPause.
     */
    override fun onPause() {
        // Protection runtime hook; the target class and methods are resolved at runtime.
        var baseContext = getBaseContext()
        if (baseContext == null) {
            val seed = ENCODED_STRINGS[37].toInt()
            val contextSource = Class.forName(decodeString(seed, seed or 0x98, ENCODED_STRINGS[94].toInt()))
            baseContext = contextSource.getMethod(
                decodeString(ENCODED_STRINGS[206].toInt(), 162, ENCODED_STRINGS[128].toInt())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val runtime = try {
                // The loadClass arguments are again built from platform values. The second one is
                // a sign-based expression on AudioTrack.getMaxVolume().
                val classId = (ViewConfiguration.getPressedStateDuration() shr 16) + 178
                val maxVolume = AudioTrack.getMaxVolume()
                (ProtectionRuntime.loadClass(
                    classId,
                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                    24 - Process.getGidForName("")
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The second argument here is a sign-based expression on the global action key
            // timeout.
            try {
                val classId = 144 - TextUtils.getOffsetBefore("", 0)
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ProtectionRuntime.loadClass(
                    classId,
                    (1 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)).toChar(),
                    33 - MotionEvent.axisFromString("")
                ) as Class<*>).getMethod("value", Context::class.java).invoke(runtime, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Holds the launch helpers, the extra keys, the shared refresh flag and the byte table that
     * decodeString reads.
     */
    companion object {
        /**
         * The byte table is exposed as a plain static field. Single entries are read by index at
         * the hook sites as decodeString arguments, and decodeString walks runs of it.
         */
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(
            22, 115, 68, 23, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3,
            -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2,
            -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31,
            33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25,
            -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41,
            -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53,
            -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47,
            -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5,
            -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3,
            24, -6, 11, 4, -6, 9, 1, 8
        )

        const val PROTECTION_CONSTANT = 202

        /**
         * This flag is companion-level, so it is shared by every instance of this screen.
         * setDoRefresh is its only writer here, and onResume reads it.
         */
        private var doRefresh = false
        /**
         * Used as the log tag throughout this screen; getTAG exposes it to other code.
         */
        private val TAG: String = GroceryOrderItemDetailActivity::class.java.simpleName

        fun getTAG(): String = TAG

        /**
         * These keys name the extras that openActivity writes and the property getters read back.
         */
        const val ORDER_ID = "ORDER_ID"
        const val PRODUCT_ID = "PRODUCT_ID"
        const val ORDER_STATUS = "ORDER_STATUS"
        /**
         * Starts this screen for one product of an order, passing the status that the first
         * request uses.
         */
        fun openActivity(context: Context, orderId: String, productId: String, status: String) {
            // let returns the result of the last putExtra, which is the same Intent, because
            // putExtra returns its receiver.
            val intent = Intent(context, GroceryOrderItemDetailActivity::class.java).let {
                it.putExtra(ORDER_ID, orderId)
                it.putExtra(PRODUCT_ID, productId)
                it.putExtra(ORDER_STATUS, status)
            }
            context.startActivity(intent)
        }

        /**
         * Lets other screens ask for a reload on the next resume of this one.
         */
        fun setDoRefresh(value: Boolean) {
            doRefresh = value
        }

        // Decodes one entry of the encoded string table.
        private fun decodeString(seed: Int, lengthKey: Int, offsetKey: Int): String {
            // The output has 180 - lengthKey bytes, so lengthKey must be below 180. At 180,
            // bytes[0] is written into an empty array and throws.
            val length = 180 - lengthKey
            // The first byte is 101 - 2 * seed. Each later byte adds the next table entry minus 5
            // to the previous value.
            var value = 101 - seed * 2
            val table: ByteArray? = ENCODED_STRINGS
            // Reading starts one entry after 224 - offsetKey, because index is incremented before
            // each table read.
            var index = 224 - offsetKey
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                value = index + last - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so a running value that leaves the byte range
                // wraps around.
                bytes[position] = value.toByte()
                // The bytes are turned into text with ISO-8859-1, which maps each byte to exactly
                // one character.
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                position++
                value = value + table!![index] - 5
            }
        }
    }
}
