/*
 * Shows one ordered grocery product with its price, quantity and variations, plus a status banner
 * and cards for its cancellation and return requests. attachBaseContext, onCreate, onResume and
 * onPause each first look up a helper object through ClassResolver and reflection and pass it the
 * application context, and only then call the superclass. After that step, onCreate inflates the
 * layout, wires the back and support clicks, and renders the item through displayItemDetail. That
 * method hands the status history to displayRequestStatus, displayCancellationRequest and
 * displayReturnedRequest. openActivity must be the launch path, because it stores the item and the
 * reference number in the companion before starting the activity.
 */
package com.belsarel.mall.ui.grocery.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.DateFormats
import com.belsarel.mall.repository.model.OrderStatus
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderItemDetailViewModel
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.getOrderStatusTitle
import com.belsarel.mall.util.extensions.hasOrderStatusOf
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity

import common.AriaChat
import common.ClassResolver
import common.LoadingDialog
import o.doOnClick

import kotlinx.android.synthetic.main.lykashop_activity_order_return_request_detail.*

class GroceryOrderReturnRequestActivity : AppCompatActivity(), View.OnClickListener {
    val viewModel: OrderItemDetailViewModel by viewModels()
    // Assigned only in setImageUrlList and only when the return remarks carry at least one image
    // URL. It is read only right after that assignment, so no read can happen while it is still
    // unset.
    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        // When no base context is attached, a static method on a class whose name is rebuilt by
        // decode supplies one. The `as Context?` cast throws ClassCastException if that method
        // returns something other than a Context.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val table = encodedTable
            val holderClass = Class.forName(decode((-table[191]).toByte(), table[11].toInt(), table[5].toInt()))
            appContext = holderClass.getMethod(decode(table[11], table[164].toInt(), table[150].toInt()))
                .invoke(null) as Context?
        }
        // The helper always receives the application context, never the activity itself, so it
        // holds nothing tied to this screen's lifetime.
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Resolves a helper class reflectively and hands it the application context
            val helper = try {
                // The three ClassResolver arguments are built at run time from constants and the
                // sign of values returned by the platform. The static "ClientTransaction" call on
                // the resolved class returns the object used as the receiver of the second call.
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    178 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                    Color.red(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the cause, so an exception from the invoked method surfaces as itself
                // and not wrapped in InvocationTargetException. Any failure here ends onCreate
                // before super.onCreate runs.
                throw e.cause ?: e
            }
            // keySeed or 0xa8 is 7 or 168, which is 175. decode therefore builds a 180-character
            // string, starting its table reads at index 225 - 221 = 4.
            val firstArgument = decode(encodedTable[71], keySeed or 0xa8, 221)
            val seed = encodedTable[188]
            // The same table byte serves as decode's start value, length offset and index offset.
            val secondArgument = decode(seed, seed.toInt(), seed.toInt())
            try {
                // A second ClassResolver lookup supplies the class whose "TargetApi" method is
                // invoked on the helper, taking the context, both decoded strings and a fixed int.
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(
                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 143,
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    34 - Color.red(0)
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(helper, appContext, firstArgument, secondArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass runs only after both reflective calls have returned without throwing.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_order_return_request_detail)
        setUpListener()
        getOrderItem()
        trackViewAppScreen(GroceryScreen.REQUEST_STATUS_HISTORY)
    }

    private fun getOrderItem(){
        // Prefers the Parcelable in the launching Intent, which survives process recreation. If it
        // is absent, the companion field is used, and reading that field before openActivity has
        // set it throws UninitializedPropertyAccessException.
        displayItemDetail(intent.getParcelableExtra("orderItem") ?: orderItem)
    }

    // The back button goes through this activity's onClick, while the support row uses the
    // doOnClick lambda to open the chat.
    private fun setUpListener(){
        backImageView.setOnClickListener(this)
        customerSupportRelativeLayout.doOnClick {
            openAria()
        }
    }

    private fun displayItemDetail(item: OrderedProduct){
        perItemPriceFlagImageView.loadFlag()
        totalPriceFlagImageView.loadFlag()
        orderedProductImageView.loadPhysicalImage(item.productImageDisplay)
        nameTextView.text = item.productName
        rewardPointsTextView.text = item.totalPrice.toTwoDecimal()
        // A null quantity is rendered as the literal text "nullx".
        quantityTextView.text = "${item.quantity}x"
        // The plural form is chosen using 0 when quantity is null, but the raw and possibly null
        // quantity is what gets passed as the format argument.
        totalQuantityTextView.text = resources.getQuantityString(R.plurals.lykashop_total_items, item.quantity ?: 0, item.quantity)
        totalQuantityPriceTextView.text = (item.totalPrice * (item.quantity ?: 0)).toTwoDecimal()

        // When there are no options, the variation row keeps the visibility set in the layout.
        // Options with a null name join as empty text, so names Red, null and Large give "Red, ,
        // Large".
        if(item.variationOptions.isNullOrEmpty().not()){
            variationParentLinearLayout.visibility = View.VISIBLE
            variationNameTextView.text = item.variationOptions?.joinToString(separator = ", ") {
                it.optionName ?: ""
            } ?: ""
        }

        // Nothing below runs when the history is null. An empty list makes first() throw
        // NoSuchElementException.
        item.orderedProductStatusHistory?.let { history ->
            arrivalDateTextView.text = history.first().orderStatus.getOrderStatus().getOrderStatusTitle(this@GroceryOrderReturnRequestActivity, item.createdAt, item.deliveredDate, item.maxEstimatedDeliveryDays ?: 0)

            // These three flags scan the whole history, whereas the banner and arrival title look
            // only at the first entry.
            val isCancelled = history.hasOrderStatusOf(OrderStatusType.CANCELED)
            val isRequestCancel = history.hasOrderStatusOf(OrderStatusType.REQUEST_CANCEL)
            val isReturnRequest = history.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST)

            // Only when the first entry maps to a status type are the banner and the two request
            // cards filled. Otherwise all of them keep their layout state.
            history.first().orderStatus?.getOrderStatus()?.let {
                when (it) {
                    OrderStatusType.DELIVERED, OrderStatusType.COMPLETED -> {
                        // indexOfFirst returns -1 when no DELIVERED entry exists, so the banner
                        // then reads index 1. With a single entry, the cap at lastIndex brings
                        // this back to index 0.
                        val returnRequestIndex = history.indexOfFirst { status ->
                            status.orderStatus.getOrderStatus() == OrderStatusType.DELIVERED
                        }
                        // Reads the entry two places after the first DELIVERED entry, capped at the
                        // last entry, e.g. DELIVERED at index 0 means index 2 is shown. So for a
                        // DELIVERED or COMPLETED head, the banner reflects the later request, not
                        // the delivery itself.
                        displayRequestStatus(history[minOf(returnRequestIndex + 2, history.lastIndex)].orderStatus.getOrderStatus(), isCancelled)
                    }
                    else -> displayRequestStatus(it, isCancelled)
                }

                // The cancellation section opens if either a CANCELED or a REQUEST_CANCEL entry
                // appears anywhere in the history.
                displayCancellationRequest(history, (isCancelled || isRequestCancel))
                displayReturnedRequest(history, isReturnRequest)
            }
        }
    }

    // The branches are tested in order: REFUNDED, then REQUEST_CANCEL_DENIED, then REFUND_FAILED,
    // otherwise pending. A history holding both REFUNDED and REFUND_FAILED is shown as approved.
    private fun displayCancellationRequest(orderedProductStatusHistory: List<OrderStatus>, hasCancelled: Boolean){
        if(hasCancelled){
            cancelRequestParentLinearLayout.visibility = View.VISIBLE
            // True when PREPARING_FOR_SHIPMENT appears anywhere in the history. It only decides
            // which entries fill the outcome and detail cards in the REFUNDED case.
            val isFailedRefund = orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.PREPARING_FOR_SHIPMENT)
            // Either lookup may come back null when that status is absent, and
            // showCancelRequestInfo accepts null for both arguments.
            val requestCancelStatus = orderedProductStatusHistory.getOrderStatus(OrderStatusType.REQUEST_CANCEL)
            val cancelledStatus = orderedProductStatusHistory.getOrderStatus(OrderStatusType.CANCELED)

            when{
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REFUNDED) -> { //Approved
                    when{
                        isFailedRefund -> {
                            // With the flag set, the cancelled entry fills the outcome card and
                            // the request entry fills the detail card.
                            showCancelRequestInfo(cancelledStatus, requestCancelStatus, getString(R.string.lykamall_cancellation_approved))
                        }
                        else -> {
                            // Without the flag, no outcome card is shown, and the cancelled
                            // entry's reason and date fill the detail card instead.
                            showCancelRequestInfo(null, cancelledStatus, getString(R.string.lykamall_cancellation_approved))
                        }
                    }
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REQUEST_CANCEL_DENIED) -> { //Denied
                    val cancelDeniedStatus = orderedProductStatusHistory.getOrderStatus(OrderStatusType.REQUEST_CANCEL_DENIED)
                    showCancelRequestInfo(cancelDeniedStatus, requestCancelStatus, getString(R.string.lykamall_cancellation_denied))
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REFUND_FAILED) -> { //Refund failed
                    // Only the detail card is shown, taken from the cancelled entry, with no
                    // outcome title.
                    showCancelRequestInfoRefundFailed(cancelledStatus)
                }
                else -> { //Request Cancellation
                    showCancelRequestInfo(null, requestCancelStatus, getString(R.string.lykamall_request_cancellation_message))
                }
            }
        }
    }

    // A null latestStatus leaves the outcome card hidden, but the detail card is always made
    // visible. The reason text is set only when a reason exists, while the date is always assigned
    // and becomes empty when missing.
    private fun showCancelRequestInfo(latestStatus: OrderStatus?, oldStatus: OrderStatus?, title: String){
        latestStatus?.let {
            cancelStatusParentMaterialCardView.visibility = View.VISIBLE
            cancelStatusTextView.text = title
            cancelStatusDateTextView.text = it.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)
            val latestStatusRemarks = it.remarks
            // The denied-reason row appears whenever the outcome entry carries a reason, whatever
            // the title is, including the approved case.
            latestStatusRemarks?.let { remarks ->
                remarks.reason?.let { reason ->
                    cancelDeniedParentLinearLayout.visibility = View.VISIBLE
                    cancelDeniedReasonTextView.text = reason
                }
            }

        }
        cancelDetailParentMaterialCardView.visibility = View.VISIBLE
        oldStatus?.remarks?.let { remarks ->
            remarks.reason?.let { reason ->
                reasonForCancelTextView.text = reason
            }
        }
        // Assigned even when oldStatus is null, which clears the date text.
        cancelRemarksDateTextView.text = oldStatus?.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)
    }

    // Same detail-card filling as showCancelRequestInfo, without any outcome card.
    private fun showCancelRequestInfoRefundFailed(oldStatus: OrderStatus?){
        cancelDetailParentMaterialCardView.visibility = View.VISIBLE
        oldStatus?.remarks?.let { remarks ->
            remarks.reason?.let { reason ->
                reasonForCancelTextView.text = reason
            }
        }
        cancelRemarksDateTextView.text = oldStatus?.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)
    }

    // Approval is tested before denial, so a history holding both RETURN_REQUEST_APPROVED and
    // RETURN_REQUEST_DENIED takes the approved branch. A pending request shows only the detail
    // card.
    private fun displayReturnedRequest(orderedProductStatusHistory: List<OrderStatus>, hasReturned: Boolean){
        if(hasReturned){
            returnRequestParentLenearLayout.visibility = View.VISIBLE

            val requestReturn = orderedProductStatusHistory.getOrderStatus(OrderStatusType.RETURN_REQUEST)
            if(orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST_APPROVED)){ //Approved
                val returnApprovedStatus = orderedProductStatusHistory.getOrderStatus(OrderStatusType.RETURN_REQUEST_APPROVED)
                showReturnRequestInfo(returnApprovedStatus, requestReturn, getString(R.string.lykamall_return_denied_message))
            } else if(orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST_DENIED)) { //Denied
                val returnDeniedStatus = orderedProductStatusHistory.getOrderStatus(OrderStatusType.RETURN_REQUEST_DENIED)
                showReturnRequestInfo(returnDeniedStatus, requestReturn, getString(R.string.lykamall_return_denied_message))
            } else { //Request Return
                showReturnRequestInfo(null, requestReturn, getString(R.string.lykamall_request_return_message))
            }
        }
    }

    // As with the cancel card, a null latestStatus hides the outcome card, while the detail card
    // is always shown.
    private fun showReturnRequestInfo(latestStatus: OrderStatus?, oldStatus: OrderStatus?, title: String){
        latestStatus?.let {
            returnStatusParentMaterialCardView.visibility = View.VISIBLE
            returnStatusDateTextView.text = title
            returnStatusDateTextView.text = it.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)
            val latestStatusRemarks = it.remarks
            latestStatusRemarks?.let { remarks ->
                remarks.reason?.let { reason ->
                    returnDeniedParentLinearLayout.visibility = View.VISIBLE
                    returnDeniedReasonTextView.text = reason
                }
            }

        }
        returnDetailParentMaterialCardView.visibility = View.VISIBLE

        // The reason, item condition, preferred resolution and image list are filled only when the
        // request entry has remarks. Otherwise those views keep their layout state.
        oldStatus?.remarks?.let {
            reasonForReturnTextView.text = it.reason
            itemConditionTextView.text = it.itemCondition
            preferredResolutionTextView.text = it.preferredResolution
            setImageUrlList(it.imageUrls)
        }

        // Always assigned, so it becomes empty when the request entry or its date is missing.
        returnRemarksDateTextView.text = oldStatus?.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)
    }

    // Groups the statuses by colour: red for denials and cancellations, orange for pending
    // requests, green for approvals and refunds, and the framework tab text colour for a pending
    // refund. Any other status hides the banner.
    private fun displayRequestStatus(status: OrderStatusType, hasCancelled: Boolean){
        when(status){
            OrderStatusType.RETURN_REQUEST_DENIED, OrderStatusType.SELLER_CANCELED,
            OrderStatusType.REQUEST_CANCEL_DENIED, OrderStatusType.SYSTEM_CANCELED -> {
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.pastel_red))
                requestStatusTextView.text = when(status){
                    OrderStatusType.RETURN_REQUEST_DENIED -> {
                        getString(R.string.lykamall_return_denied_message)
                    }
                    OrderStatusType.SELLER_CANCELED -> {
                        getString(R.string.lykamall_seller_canceled_message)
                    }
                    OrderStatusType.REQUEST_CANCEL_DENIED -> {
                        getString(R.string.lykamall_cancel_denied_message)
                    }
                    else -> getString(R.string.lykamall_system_canceled_message)
                }
            }
            OrderStatusType.RETURN_REQUEST, OrderStatusType.REQUEST_CANCEL -> {
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.lykashop_dark_orange))
                requestStatusTextView.text = when(status){
                    OrderStatusType.RETURN_REQUEST -> {
                        getString(R.string.lykamall_request_return_message)
                    }
                    else -> getString(R.string.lykamall_request_cancellation_message)
                }
            }
            OrderStatusType.REFUNDED, OrderStatusType.RETURN_REQUEST_APPROVED -> {
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.lykashop_shipment_status_green))
                requestStatusTextView.text = when {
                    status == OrderStatusType.RETURN_REQUEST_APPROVED -> {
                        getString(R.string.lykamall_return_approved_message)
                    }
                    // hasCancelled matters only here. REFUNDED with a CANCELED or REQUEST_CANCEL
                    // entry in the history shows the cancel-approved text, and without one it
                    // shows the gems_refunded text.
                    status == OrderStatusType.REFUNDED && hasCancelled -> {
                        getString(R.string.lykamall_cancel_approved_message)
                    }
                    else -> getString(R.string.gems_refunded)
                }
            }
            OrderStatusType.REFUND_REQUEST -> {
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, android.R.color.tab_indicator_text))

                requestStatusTextView.text = getString(R.string.lykamall_processing_refund_message)
            }
            else -> {
                // Both the container and the text are hidden. displayRequestStatus runs once per
                // onCreate, so nothing makes them visible again on this screen.
                requestStatusParentRelativeLayout.visibility = View.GONE
                requestStatusTextView.visibility = View.GONE
            }
        }
    }

    private fun setImageUrlList(attachment: List<String>?){
        // Visible only for a non-empty list. Null and empty both hide the recycler, and no adapter
        // is built for them.
        imageListRecyclerView.visibility = if(!attachment.isNullOrEmpty()) View.VISIBLE else View.GONE
        if(!attachment.isNullOrEmpty()){
            // Lays the thumbnails out in one horizontal, non-reversed row.
            imageListRecyclerView.layoutManager = LinearLayoutManager(imageListRecyclerView.context, RecyclerView.HORIZONTAL, false)

            photoAttachmentAdapter = PhotoAttachmentAdapter(object: PhotoAttachmentAdapter.PhotoCallBackListener{
                override fun selectImage() {

                }

                override fun onDelete() {
                }

                // The tapped imagePath is ignored. Every URL gets "/regular.jpg" appended, so
                // "a/b" becomes "a/b/regular.jpg", and the viewer opens the whole list at the
                // tapped position.
                override fun onItemSelected(position: Int, imagePath: String) {
                    val mappedList = attachment.map {
                        return@map "${it}/regular.jpg"
                    }
                    PhotoViewerActivity.openPhotoViewer(imageListRecyclerView.context, mappedList, position)
                }
            }, false)

            imageListRecyclerView.adapter = photoAttachmentAdapter
            // The adapter's type is set before the attachments are added, and the adapter receives
            // the raw URLs without the suffix used for the viewer.
            photoAttachmentAdapter.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_RETURN)
            photoAttachmentAdapter.addAllAttachments(attachment.map {
                PhotoAttachmentModel(it)
            })
        }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity, and only the back image is handled. A click from
        // any other view does nothing.
        when(v){
            backImageView -> {
                onBackPressed()
            }
        }
    }

    private fun openAria() {
        // The loading dialog is shown before the chat starts and is dismissed only from the
        // startChat callback.
        LoadingDialog.show(this, getString(R.string.lykamall_connecting_aria))
        AriaChat.getInstance().startChat(
            this,
            getString(R.string.lykamall_aria_initial_message, orderReferenceNumber),
            AriaChat.Module.MALL,
            listOf(AriaChat.Category.GROCERY.name)
        ) {
            LoadingDialog.dismiss()
        }
    }

    public override fun attachBaseContext(newBase: Context?) {
        // Falls back to newBase only when newBase is null, so a null newBase skips the helper
        // calls entirely.
        val appContext: Context? = if (newBase != null) newBase.applicationContext else newBase
        if (appContext != null) {
            // Resolves a helper class reflectively and hands it the application context
            val helper = try {
                (ClassResolver.resolve(
                    177 - TextUtils.lastIndexOf("", '0', 0),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    25 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstArgument = decode(encodedTable[71], keySeed or 0xa8, 221)
            val seed = encodedTable[188]
            val secondArgument = decode(seed, seed.toInt(), seed.toInt())
            try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 144,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 34
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(helper, appContext, firstArgument, secondArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Attaches the context only after the helper calls; an exception in either call stops the
        // attach.
        super.attachBaseContext(newBase)
    }

    public override fun onPause() {
        // Obtains the context the same way onCreate does, including the reflective fallback when
        // baseContext is null.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val table = encodedTable
            val holderClass = Class.forName(decode((-table[191]).toByte(), table[11].toInt(), table[5].toInt()))
            appContext = holderClass.getMethod(decode(table[11], table[164].toInt(), table[150].toInt()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val helper = try {
                (ClassResolver.resolve(
                    177 - MotionEvent.axisFromString(""),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    24 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Unlike attachBaseContext and onCreate, the second call here is "value", taking only
            // the context. It runs before super.onPause.
            try {
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    View.combineMeasuredStates(0, 0) + 144,
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(helper, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    public override fun onResume() {
        var appContext: Context? = baseContext
        if (appContext == null) {
            val table = encodedTable
            val holderClass = Class.forName(decode((-table[191]).toByte(), table[11].toInt(), table[5].toInt()))
            appContext = holderClass.getMethod(decode(table[11], table[164].toInt(), table[150].toInt()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val helper = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 178,
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    25 - ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Calls a "ClientTransaction" overload taking a Context on the helper, before
            // super.onResume.
            try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    144 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    33 - TextUtils.indexOf("", '0')
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(helper, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {
        /**
         * Holds the simple class name of this activity.
         */
        val TAG: String = GroceryOrderReturnRequestActivity::class.java.simpleName

        /**
         * Holds the item across the launch; the Intent carries it too, so an activity restored
         * after the process was recreated reads it from there.
         */
        private lateinit var orderItem: OrderedProduct
        /**
         * Static state shared with openAria. It is not carried in the Intent, so after process
         * recreation, or when openActivity omits it, the value is null.
         */
        private var orderReferenceNumber: String? = null
        /**
         * Stores the item and reference number in the companion and then starts the activity. The
         * Parcelable cast throws ClassCastException if OrderedProduct is not Parcelable.
         */
        fun openActivity(context: Context, orderItem: OrderedProduct, orderReferenceNumber: String? = null) {
            this.orderReferenceNumber = orderReferenceNumber
            this.orderItem = orderItem
            context.startActivity(Intent(context, GroceryOrderReturnRequestActivity::class.java).putExtra("orderItem", orderItem as Parcelable))
        }

        /**
         * JvmField exposes this table as a plain static field. It is read by decode and by the
         * context fallback in the lifecycle methods, which index it as far as 191.
         */
        @JvmField
        val encodedTable: ByteArray = byteArrayOf(76,-122,-9,-107,-25,42,-45,19,-3,-24,-3,21,-31,26,-38,23,-13,-3,29,-31,-37,27,23,-33,-34,16,-41,38,23,-44,-37,39,-50,48,14,-34,-10,-2,26,-44,-22,2,45,-33,4,-44,50,-31,-14,8,-40,14,-2,-4,-25,12,-3,-3,27,-41,-38,18,-27,39,-50,36,24,-31,-33,11,-19,22,-34,28,-53,37,-13,-3,-25,24,4,-12,-40,6,22,-4,-45,6,-27,43,14,-52,-25,42,-42,16,-2,12,-56,16,24,-8,-39,14,-4,1,-45,44,-38,-11,59,-56,-16,19,-27,1,14,-41,9,10,-2,29,-59,3,23,9,-60,9,-17,24,-29,21,-31,26,-47,10,9,-38,62,-49,42,-24,-53,12,24,-38,-22,26,-2,12,17,-46,34,-25,-57,17,28,9,-62,5,8,12,-56,26,13,-11,-47,15,8,12,-56,26,2,25,-58,3,43,-3,-62,-2,16,15,-5,-18,5,-19,-2,1,0,49,-56,-20,-5,61,-24,-39,-22,6,-18,8,-16,-10,32,-25,-15,8,-1,-8,-23,-2,-5,8,-14,-11,46,-52,-5,-1,-2,1,-3,-24,6,-11,-4,6,-9,-1,-8)

        /**
         * Combined with 0xa8 at the call sites to form decode's length offset.
         */
        const val keySeed: Int = 7

        // Rebuilds a string from the byte table: each character is the previous one minus the next table entry minus 5
        private fun decode(start: Byte, lengthOffset: Int, indexOffset: Int): String {
            // The table is a non-null val, so the null branch below never runs and every later
            // read goes through table.
            val table: ByteArray? = encodedTable
            // Reads start at 225 minus indexOffset and advance one entry per character. An index
            // past the table end throws ArrayIndexOutOfBoundsException.
            var index = 225 - indexOffset
            // The result always has lengthOffset + 5 characters, and it reads one fewer table
            // entry than that.
            val length = lengthOffset + 5
            // The first character comes from start alone, doubled and offset by 57. Later
            // characters depend only on table entries.
            var current = start * 2 + 57
            val out = ByteArray(length)
            val last = length - 1
            if (table == null) {
                current = index - last - 5
                index++
            }
            var position = 0
            while (true) {
                // toByte keeps the low 8 bits, so the running value can go outside the byte range
                // without any error.
                out[position] = current.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string length
                    // equals the byte count.
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each step subtracts the current table entry and 5 from the running value, then
                // moves on to the next entry.
                current = current - table!![index] - 5
                position++
                index++
            }
        }
    }
}
