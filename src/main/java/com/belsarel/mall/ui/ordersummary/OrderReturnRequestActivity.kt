/*
 * Shows one ordered product together with its cancellation and return request history.
 * openActivity keeps the item and reference number in the companion and also puts the item in the
 * Intent. onCreate inflates the layout, wires the click listeners and renders the item through
 * displayItemDetail. displayItemDetail fills the product and price views, then passes the status
 * history to displayRequest, displayCancellationRequest and displayReturnedRequest; each one picks
 * the first matching when branch and makes its cards visible. Before they delegate to super,
 * onCreate, attachBaseContext, onPause and onResume each call a method on a reflectively obtained
 * guard object, passing the application context.
 */
package com.belsarel.mall.ui.ordersummary

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.DateFormats
import com.belsarel.mall.core.extensions.to12HourFormat
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.repository.model.OrderStatus
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderItemDetailViewModel
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.getOrderStatusTitle
import com.belsarel.mall.util.extensions.hasOrderStatusOf
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import common.ClassResolver
import common.LoadingDialog
import common.AriaChat
import common.setOnClickAction
import kotlinx.android.synthetic.main.lykashop_activity_order_return_request_detail.*

class OrderReturnRequestActivity : AppCompatActivity(), View.OnClickListener {
    // Assigned only inside setImageUrlList when the attachment list is non-empty, and read there
    // only after that assignment.
    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter

    // Created lazily by the viewModels() delegate on first access and scoped to this activity.
    val viewModel: OrderItemDetailViewModel by viewModels()

    companion object {
        // Byte table read sequentially by decodeString; single entries (indexes 188, 191, 40 and
        // 11) are also read directly as decodeString arguments. @JvmField exposes it as a plain
        // static field.
        @JvmField
        val STRING_DATA = byteArrayOf(46, 116, 10, 3, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
                13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
                -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
                31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
                25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
                41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
                53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
                47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
                5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
                3, 24, -6, 11, 4, -6, 9, 1, 8)

        // Combined with small constants (or 0xe, or 0x12, +1) to form decodeString arguments.
        const val DECODE_BASE = 161

        val TAG: String = OrderReturnRequestActivity::class.java.simpleName
        // Held in the companion and passed in the Intent too, so an activity restored after the
        // process was recreated reads the item from its Intent.
        private lateinit var orderItem: OrderedProduct
        // Not put into the Intent, so it exists only in the running process; openAria reads it
        // from here.
        private var orderReferenceNumber: String? = null

        // Every call overwrites both companion fields, so a later launch replaces the values that
        // any still-running instance would fall back to.
        fun openActivity(context: Context, orderItem: OrderedProduct, orderReferenceNumber: String? = null) {
            this.orderItem = orderItem
            this.orderReferenceNumber = orderReferenceNumber
            // The cast picks the Parcelable overload of putExtra; it throws ClassCastException if
            // OrderedProduct is not Parcelable.
            context.startActivity(Intent(context, OrderReturnRequestActivity::class.java).putExtra("orderItem", orderItem as Parcelable))
        }

        // Decodes a string stored in STRING_DATA; each character is derived from the previous one.
        private fun decodeString(offset: Int, lengthBase: Int, seed: Int): String {
            // The first output byte needs no table read: seed 10 gives 10 * 2 + 57 = 77.
            var value = seed * 2 + 57
            // Table reads start four bytes past offset.
            var index = offset + 4
            // Callers must pass lengthBase below 180. For example, lengthBase 170 gives a 10-byte
            // result built from 9 table bytes, offset+4 through offset+12. A length of 0 fails at
            // decoded[0], and a negative length fails when the array is created.
            val length = 180 - lengthBase
            val decoded = ByteArray(length)
            val last = length - 1
            var position = 0
            // Each pass writes a byte before testing for the last position, so exactly length
            // bytes are written and length - 1 table bytes are consumed.
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) break
                position++
                value = value + STRING_DATA[index] - 5
                index++
            }
            // ISO-8859-1 maps every byte to exactly one char, so the string length equals the byte
            // count.
            return String(decoded, Charsets.ISO_8859_1)
        }
    }

    // The guard call comes before super.onCreate. Any exception it raises is rethrown and aborts
    // creation of the activity.
    public override fun onCreate(savedInstanceState: Bundle?) {
        val context = resolveApplicationContext()
        if (context != null) {
            val guard = guardInstance()
            // Same method name and arguments as the call in attachBaseContext.
            invokeGuard(guard, "TargetApi", arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, Int::class.java),
                    context,
                    decodeString(STRING_DATA[188].toInt(), STRING_DATA[188].toInt(), STRING_DATA[40].toInt()),
                    decodeString(221, DECODE_BASE or 0xe, STRING_DATA[188].toInt()),
                    -1320984155)
        }
        super.onCreate(savedInstanceState)
        // Must run before setUpListener and getOrderItem, because the synthetic view properties
        // they use look up views in this inflated layout.
        setContentView(R.layout.lykashop_activity_order_return_request_detail)

        setUpListener()
        getOrderItem()
        // Records the screen view only after the item has been rendered.
        trackViewAppScreen(PurchasesScreen.REQUEST_STATUS_HISTORY)
    }

    public override fun attachBaseContext(newBase: Context?) {
        // The base context is not attached until super.attachBaseContext runs, so
        // resolveApplicationContext would see null here; the context is taken from newBase
        // instead. A null newBase skips the guard call.
        val context = newBase?.applicationContext
        if (context != null) {
            val guard = guardInstance()
            invokeGuard(guard, "TargetApi", arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, Int::class.java),
                    context,
                    decodeString(STRING_DATA[188].toInt(), STRING_DATA[188].toInt(), STRING_DATA[40].toInt()),
                    decodeString(221, DECODE_BASE or 0xe, STRING_DATA[188].toInt()),
                    -1320984155)
        }
        // Attaches newBase only after the guard call has returned normally.
        super.attachBaseContext(newBase)
    }

    public override fun onPause() {
        val context = resolveApplicationContext()
        if (context != null) {
            val guard = guardInstance()
            // Calls the one-argument guard method with only the application context, before
            // super.onPause.
            invokeGuard(guard, "value", arrayOf<Class<*>>(Context::class.java), context)
        }
        super.onPause()
    }

    public override fun onResume() {
        val context = resolveApplicationContext()
        if (context != null) {
            val guard = guardInstance()
            // Same one-argument shape as onPause, but a different method name, invoked before
            // super.onResume.
            invokeGuard(guard, "ClientTransaction", arrayOf<Class<*>>(Context::class.java), context)
        }
        super.onResume()
    }

    // These three overrides only delegate to super; the first two declare nullable return types.
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    // Falls back to the process-wide application when no base context is attached yet.
    private fun resolveApplicationContext(): Context? {
        // Normally non-null once attachBaseContext has run, so the reflective branch is only a
        // fallback.
        var context: Context? = baseContext
        if (context == null) {
            // Loads a class by a decoded name and invokes a decoded static no-argument method on
            // it, casting the result to Context; a non-Context result throws ClassCastException.
            context = Class.forName(decodeString(DECODE_BASE or 0x12, 154, STRING_DATA[191].toInt()))
                    .getMethod(decodeString(204, DECODE_BASE + 1, (-STRING_DATA[11]).toByte().toInt()))
                    .invoke(null) as Context?
        }
        // Returns null only when both the base context and the reflective result are null.
        return context?.applicationContext
    }

    // Obtains the reflectively loaded guard instance, rethrowing the underlying cause of reflection failures.
    private fun guardInstance(): Any? {
        try {
            // The class comes from ClassResolver.resolve and is cast to Class. The named static
            // method is invoked with a null receiver, and its return value becomes the guard
            // instance.
            return (ClassResolver.resolve(178, '\u0000', 25) as Class<*>).getMethod("ClientTransaction").invoke(null)
        } catch (e: Throwable) {
            // Method.invoke wraps thrown exceptions in InvocationTargetException, so rethrowing
            // the cause shows the original exception to callers. Lookup failures have no cause and
            // are rethrown as they are.
            throw e.cause ?: e
        }
    }

    // Looks up methodName with exactly the given parameter types on a second resolved class and
    // invokes it on guard. args must match parameterTypes in count and order, otherwise lookup or
    // invocation fails and the error is rethrown.
    private fun invokeGuard(guard: Any?, methodName: String, parameterTypes: Array<Class<*>>, vararg args: Any?) {
        try {
            (ClassResolver.resolve(144, '\u0000', 34) as Class<*>)
                    .getMethod(methodName, *parameterTypes)
                    .invoke(guard, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    private fun getOrderItem() {
        // The Intent extra wins, so a recreated activity still has its item. If the extra is
        // missing and openActivity never ran in this process, reading the lateinit companion field
        // throws UninitializedPropertyAccessException.
        displayItemDetail(intent.getParcelableExtra("orderItem") ?: orderItem)
    }

    private fun setUpListener() {
        // Back and customer-support taps are handled here through setOnClickAction.
        backImageView.setOnClickAction {
            onBackPressed()
        }

        customerSupportRelativeLayout.setOnClickAction {
            openAria()
        }
    }

    private fun displayItemDetail(item: OrderedProduct) {
        perItemPriceFlagImageView.loadFlag()
        totalPriceFlagImageView.loadFlag()
        orderedProductImageView.loadPhysicalImage(item.productImageDisplay)

        nameTextView.text = item.productName
        // totalPrice is treated as the unit price here; the next lines multiply it by quantity.
        rewardPointsTextView.text = "${item.totalPrice.toTwoDecimal()}"

        quantityTextView.text = "${item.quantity}x"
        // The plural form is chosen from quantity, using 0 when quantity is null, and quantity is
        // also the format argument.
        totalQuantityTextView.text = resources.getQuantityString(R.plurals.lykashop_total_items, item.quantity ?: 0, item.quantity)
        // Example: totalPrice 12.5 and quantity 3 give 37.5, formatted by toTwoDecimal. A null
        // quantity gives 0.
        totalQuantityPriceTextView.text = ((item.totalPrice * (item.quantity ?: 0)).toTwoDecimal())

        // The row is only ever made visible here; when there are no options, the layout's own
        // visibility stays.
        if (!item.variationOptions.isNullOrEmpty()) {
            variationParentLinearLayout.visibility = View.VISIBLE
            // A null optionName becomes an empty segment, so options Red, null, L render as "Red,
            // , L".
            variationNameTextView.text = item.variationOptions?.joinToString(separator = ", ") { it.optionName ?: "" } ?: ""
        }

        // With a null history the whole status section is skipped. The header title comes from the
        // last entry, so an empty list makes last() throw NoSuchElementException.
        item.orderedProductStatusHistory?.let { orderHistory ->
            arrivalDateTextView.text = orderHistory.last().orderStatus.getOrderStatus().getOrderStatusTitle(this, item.createdAt, item.deliveredDate, item.maxEstimatedDeliveryDays ?: 0)

            // The three flags are all read from the same history through hasOrderStatusOf and then
            // split among the three display methods below.
            val hasCancelled = orderHistory.hasOrderStatusOf(OrderStatusType.CANCELED)
            val hasCancelledRequest = orderHistory.hasOrderStatusOf(OrderStatusType.REQUEST_CANCEL)
            val hasReturned = orderHistory.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST)

            // The request label needs any of the three flags, while the cancellation and return
            // sections each get only their own flags. A history with both cancel and return
            // statuses therefore shows both sections.
            displayRequest(orderHistory, hasCancelled || hasCancelledRequest || hasReturned)
            displayCancellationRequest(item.orderedProductStatusHistory, hasCancelled || hasCancelledRequest)
            displayReturnedRequest(item.orderedProductStatusHistory, hasReturned)
        }

    }

    // Branch order decides the outcome. A history holding both REFUNDED and REQUEST_CANCEL_DENIED
    // shows the approved title, because the refund check comes first.
    private fun displayCancellationRequest(orderedProductStatusHistory: List<OrderStatus>?, hasCancelled: Boolean) {
        if (hasCancelled) {
            cancelRequestParentLinearLayout.visibility = View.VISIBLE

            val hasPreparingForShipment = orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.PREPARING_FOR_SHIPMENT)

            val latestOrderStatusCancellation = orderedProductStatusHistory.getOrderStatus(OrderStatusType.REQUEST_CANCEL)
            val latestOrderStatusCanceled = orderedProductStatusHistory.getOrderStatus(OrderStatusType.CANCELED)

            when {
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REFUNDED) || orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REFUNDED_BY_LYKA) -> {
                    // When PREPARING_FOR_SHIPMENT is present, the canceled status fills the status
                    // card and the cancel request fills the detail card. Without it there is no
                    // status card, and the canceled status fills the detail card.
                    if (hasPreparingForShipment)
                        showCancelRequestInfo(latestOrderStatusCanceled, latestOrderStatusCancellation, getString(R.string.lykamall_cancellation_approved))
                    else
                        showCancelRequestInfo(null, latestOrderStatusCanceled, getString(R.string.lykamall_cancellation_approved))
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REQUEST_CANCEL_DENIED) -> {
                    val latestOrderStatusDeniedRequest = orderedProductStatusHistory.getOrderStatus(OrderStatusType.REQUEST_CANCEL_DENIED)

                    showCancelRequestInfo(latestOrderStatusDeniedRequest, latestOrderStatusCancellation, getString(R.string.lykamall_cancellation_denied))
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REFUND_FAILED) -> {
                    // REFUND_FAILED and plain CANCELED both show only the detail card, built from
                    // the latest CANCELED status.
                    showCancelRequestInfoRefundFailed(latestOrderStatusCanceled)
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.CANCELED) -> {
                    showCancelRequestInfoRefundFailed(latestOrderStatusCanceled)
                }
                else -> {
                    // Only the request itself exists, so the null first argument keeps the status
                    // card hidden.
                    showCancelRequestInfo(null, latestOrderStatusCancellation, getString(R.string.lykamall_request_cancellation_message))
                }
            }

        }
    }

    // The status card appears only for a non-null latestStatus. The denial reason row appears only
    // when that status is REQUEST_CANCEL_DENIED and carries a reason. The detail card is then
    // always filled from oldStatus.
    private fun showCancelRequestInfo(latestStatus: OrderStatus?, oldStatus: OrderStatus?, title: String) {
        latestStatus?.let {
            cancelStatusParentMaterialCardView.visibility = View.VISIBLE
            cancelStatusTextView.text = title

            cancelStatusDateTextView.text = it.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)

            if (it.orderStatus.getOrderStatus() == OrderStatusType.REQUEST_CANCEL_DENIED) {
                it.remarks?.reason?.let { reason ->
                    cancelDeniedParentLinearLayout.visibility = View.VISIBLE
                    cancelDeniedReasonTextView.text = reason
                }
            }
        }
        showCancelRequestInfoRefundFailed(oldStatus)
    }

    private fun showCancelRequestInfoRefundFailed(oldStatus: OrderStatus?) {
        // Always shown, even when oldStatus is null; the fields below then stay blank or keep
        // their layout text.
        cancelDetailParentMaterialCardView.visibility = View.VISIBLE
        // Without a reason, the view keeps whatever text it already had.
        oldStatus?.remarks?.reason?.let {
            reasonForCancelTextView.text = it
        }
        // Label and text are shown or hidden together from the same test.
        additionalRemarksLabelTextView.visibility = if (oldStatus.isRemarkNotEmpty()) View.VISIBLE else View.GONE
        additionalRemarksTextView.visibility = if (oldStatus.isRemarkNotEmpty()) View.VISIBLE else View.GONE
        additionalRemarksTextView.text = oldStatus.getRemarks()

        cancelRemarksDateTextView.text = oldStatus?.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)
    }

    // True if either remark field has text; a null receiver gives false.
    fun OrderStatus?.isRemarkNotEmpty(): Boolean {
        return !this?.remarks?.additionalRemarks.isNullOrEmpty() || !this?.remarks?.additionalInfo.isNullOrEmpty()
    }

    fun OrderStatus?.getRemarks(): String? {
        // Uses additionalRemarks whenever it is non-null, even if it is empty, and falls back to
        // additionalInfo only when it is null.
        return this?.remarks?.additionalRemarks ?: this?.remarks?.additionalInfo
    }

    // Approval is checked before denial, so a history holding both shows the approved title. The
    // else branch shows only the detail card from the original request.
    private fun displayReturnedRequest(orderedProductStatusHistory: List<OrderStatus>?, hasReturned: Boolean) {
        if (hasReturned) {
            returnRequestParentLenearLayout.visibility = View.VISIBLE

            val latestOrderStatusReturnRequest = orderedProductStatusHistory.getOrderStatus(OrderStatusType.RETURN_REQUEST)
            when {
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST_APPROVED) -> {
                    val latestOrderStatusApproved = orderedProductStatusHistory.getOrderStatus(OrderStatusType.RETURN_REQUEST_APPROVED)
                    showReturnRequestInfo(latestOrderStatusApproved, latestOrderStatusReturnRequest, getString(R.string.lykamall_return_approved_message))
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST_DENIED) -> {
                    val latestOrderStatusDenied = orderedProductStatusHistory.getOrderStatus(OrderStatusType.RETURN_REQUEST_DENIED)
                    showReturnRequestInfo(latestOrderStatusDenied, latestOrderStatusReturnRequest, getString(R.string.lykamall_return_denied_message))
                }
                else -> {
                    showReturnRequestInfo(null, latestOrderStatusReturnRequest, getString(R.string.lykamall_request_return_message))
                }
            }
        }
    }

    // The card appears whenever the status is non-null. Address views are filled only when
    // pickupAddress exists, and a null at any step of a date chain leaves that view's text null.
    private fun showScheduleForReturn(latestStatus: OrderStatus?) {
        latestStatus?.let {
            scheduleReturnParentMaterialCardView.visibility = View.VISIBLE
            it.remarks?.pickupAddress?.let { address ->
                pickupAddressTextView.text = address.pickUpAddressWithoutRecipient
                recipientNameTextView.text = address.receiptName
                contactNumberTextView.text = address.phoneNum
                emailAddressTextView.text = address.email
            }

            pickupDateTextView.text = it.remarks?.pickupDate?.toISO860Date()?.toGMT8Date()?.to12HourFormat()
            scheduleReturnDateTextView.text = it.updatedAt?.toISO860Date()?.toGMT8Date()?.to12HourFormat()
        }
    }

    // Same card logic as showCancelRequestInfo. Here the detail card also shows item condition,
    // preferred resolution and the attached images.
    private fun showReturnRequestInfo(latestStatus: OrderStatus?, oldStatus: OrderStatus?, title: String) {
        latestStatus?.let {
            returnStatusParentMaterialCardView.visibility = View.VISIBLE

            returnStatusTextView.text = title
            returnStatusDateTextView.text = it.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)

            if (it.orderStatus.getOrderStatus() == OrderStatusType.RETURN_REQUEST_DENIED) {
                it.remarks?.reason?.let { reason ->
                    returnDeniedParentLinearLayout.visibility = View.VISIBLE
                    returnDeniedReasonTextView.text = reason
                }
            }
        }

        returnDetailParentMaterialCardView.visibility = View.VISIBLE
        // Without remarks, the reason, condition, resolution and image views are not touched.
        oldStatus?.remarks?.let {
            reasonForReturnTextView.text = it.reason
            itemConditionTextView.text = it.itemCondition
            preferredResolutionTextView.text = it.preferredResolution
            setImageUrlList(it.imageUrls)
        }

        // A single parent layout is toggled here, whereas the cancellation card toggles its label
        // and text views separately.
        additionalRemarksParentLinearLayout.visibility = if (oldStatus.isRemarkNotEmpty()) View.VISIBLE else View.GONE
        additionalRemarksForDetailsTextView.text = oldStatus.getRemarks()

        returnRemarksDateTextView.text = oldStatus?.updatedAt?.getDate(DateFormats.MMMM_dd_yyyy_hh_mm_a.format)
    }

    // Branches are tested in priority order and the first match sets the label. For example, a
    // history with RETURN_REQUEST and RETURN_REQUEST_APPROVED shows the approved label. Only the
    // two scheduled-return branches also fill the schedule card.
    private fun displayRequest(orderedProductStatusHistory: List<OrderStatus>?, hasReturnedCancel: Boolean) {
        // Display Label for Request
        if (hasReturnedCancel) {
            when {
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.SCHEDULED_FOR_RETURN_NO_REFUND) -> {
                    // hasReturnedCancel is always true inside this branch, so every call here
                    // passes true.
                    displayRequestStatus(OrderStatusType.SCHEDULED_FOR_RETURN_NO_REFUND, hasReturnedCancel)

                    val latestOrderStatusScheduledForReturn = orderedProductStatusHistory.getOrderStatus(OrderStatusType.SCHEDULED_FOR_RETURN_NO_REFUND)
                    showScheduleForReturn(latestOrderStatusScheduledForReturn)
                }

                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.SCHEDULED_FOR_RETURN) -> {
                    displayRequestStatus(OrderStatusType.SCHEDULED_FOR_RETURN, hasReturnedCancel)

                    val latestOrderStatusScheduledForReturn = orderedProductStatusHistory.getOrderStatus(OrderStatusType.SCHEDULED_FOR_RETURN)
                    showScheduleForReturn(latestOrderStatusScheduledForReturn)
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST_APPROVED) -> {
                    displayRequestStatus(OrderStatusType.RETURN_REQUEST_APPROVED, hasReturnedCancel)
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST_DENIED) -> {
                    displayRequestStatus(OrderStatusType.RETURN_REQUEST_DENIED, hasReturnedCancel)
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.CANCELED) -> {
                    displayRequestStatus(OrderStatusType.CANCELED, hasReturnedCancel)

                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REQUEST_CANCEL_APPROVED) -> {
                    displayRequestStatus(OrderStatusType.REQUEST_CANCEL_APPROVED, hasReturnedCancel)

                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REQUEST_CANCEL_DENIED) -> {
                    displayRequestStatus(OrderStatusType.REQUEST_CANCEL_DENIED, hasReturnedCancel)
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.REQUEST_CANCEL) -> {
                    displayRequestStatus(OrderStatusType.REQUEST_CANCEL, hasReturnedCancel)
                }
                orderedProductStatusHistory.hasOrderStatusOf(OrderStatusType.RETURN_REQUEST) -> {
                    displayRequestStatus(OrderStatusType.RETURN_REQUEST, hasReturnedCancel)
                }
                else -> {
                    // This method only hides the views; any visible state comes from the layout.
                    requestStatusParentRelativeLayout.visibility = View.GONE
                    requestStatusTextView.visibility = View.GONE
                }
            }
        } else {
            requestStatusParentRelativeLayout.visibility = View.GONE
            requestStatusTextView.visibility = View.GONE
        }
    }

    // Groups the statuses by colour: orange for pending requests, the platform tab colour for a
    // refund request, green for approved outcomes, red for denials and cancellations. Any other
    // status hides the label.
    private fun displayRequestStatus(status: OrderStatusType, hasCancelled: Boolean) {
        // Display Label for Request
        when (status) {
            OrderStatusType.RETURN_REQUEST -> {
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.lykashop_dark_orange))
                requestStatusTextView.text = getString(R.string.lykamall_request_return_message)
            }
            OrderStatusType.REQUEST_CANCEL -> {
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.lykashop_dark_orange))
                requestStatusTextView.text = getString(R.string.lykamall_request_cancellation_message)
            }
            OrderStatusType.REFUND_REQUEST -> {
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, android.R.color.tab_indicator_text))
                requestStatusTextView.text = getString(R.string.lykamall_processing_refund_message)
            }
            OrderStatusType.RETURN_REQUEST_APPROVED,
            OrderStatusType.SCHEDULED_FOR_RETURN,
            OrderStatusType.SCHEDULED_FOR_RETURN_NO_REFUND,
            OrderStatusType.REQUEST_CANCEL_APPROVED,
            OrderStatusType.REFUNDED,
            OrderStatusType.CANCELED,
            OrderStatusType.REFUNDED_BY_LYKA-> {
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.lykashop_shipment_status_green))

                requestStatusTextView.text = when (status) {
                    OrderStatusType.RETURN_REQUEST_APPROVED -> getString(R.string.lykamall_return_approved_message)
                    OrderStatusType.SCHEDULED_FOR_RETURN, OrderStatusType.SCHEDULED_FOR_RETURN_NO_REFUND -> getString(R.string.order_status_in_scheduled_return)
                    // takeIf yields the status only when hasCancelled is true, otherwise null, and
                    // null never equals status. REFUNDED with hasCancelled false therefore falls
                    // through to the gems_refunded text.
                    OrderStatusType.REFUNDED.takeIf { hasCancelled }, OrderStatusType.REFUNDED_BY_LYKA.takeIf { hasCancelled }, OrderStatusType.REQUEST_CANCEL_APPROVED, OrderStatusType.CANCELED -> getString(R.string.lykamall_cancel_approved_message)
                    else -> getString(R.string.gems_refunded)
                }
            }
            OrderStatusType.SELLER_CANCELED,
            OrderStatusType.RETURN_REQUEST_DENIED,
            OrderStatusType.SYSTEM_CANCELED,
            OrderStatusType.REQUEST_CANCEL_DENIED-> {
                // Within this red group, every status other than the three named ones, which here
                // is only SYSTEM_CANCELED, gets the system-canceled text.
                requestStatusTextView.setTextColor(ContextCompat.getColor(this, R.color.pastel_red))

                requestStatusTextView.text = when (status) {
                    OrderStatusType.RETURN_REQUEST_DENIED -> getString(R.string.lykamall_return_denied_message)
                    OrderStatusType.SELLER_CANCELED -> getString(R.string.lykamall_seller_canceled_message)
                    OrderStatusType.REQUEST_CANCEL_DENIED -> getString(R.string.lykamall_cancel_denied_message)
                    else -> getString(R.string.lykamall_system_canceled_message)
                }
            }
            else -> {
                requestStatusParentRelativeLayout.visibility = View.GONE
                requestStatusTextView.visibility = View.GONE
            }
        }
    }

    // The layout manager and adapter are rebuilt on every call, replacing any adapter set earlier.
    private fun setImageUrlList(attachment: List<String>?) {
        if (!attachment.isNullOrEmpty()) {
            imageListRecyclerView.visibility = View.VISIBLE

            imageListRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                photoAttachmentAdapter = PhotoAttachmentAdapter(object : PhotoAttachmentAdapter.PhotoCallBackListener {
                    override fun selectImage() {

                    }

                    override fun onDelete() {
                    }

                    // The tapped imagePath is not used. The viewer gets every URL with
                    // "/regular.jpg" appended and opens at the tapped position, so ["a/b"] becomes
                    // ["a/b/regular.jpg"].
                    override fun onItemSelected(position: Int, imagePath: String) {
                        PhotoViewerActivity.openPhotoViewer(context, attachment.map {
                            "${it}/regular.jpg"
                        }, position)
                    }

                }, false)
                adapter = photoAttachmentAdapter
            }
            photoAttachmentAdapter.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_RETURN)
            // The adapter receives the raw URLs without the suffix that the viewer adds.
            photoAttachmentAdapter.addAllAttachments(attachment.map { PhotoAttachmentModel(it) })
        } else {
            // Hidden for both null and empty lists.
            imageListRecyclerView.visibility = View.GONE
        }
    }

    // Handles only the back button and repeats the listener set in setUpListener.
    override fun onClick(v: View?) {
        when (v) {
            backImageView -> {
                onBackPressed()
            }
        }
    }

    private fun openAria() {
        // The loading dialog stays up until startChat calls the completion lambda, which dismisses
        // it.
        LoadingDialog.show(this, getString(R.string.lykamall_connecting_aria))
        // The greeting is formatted with the companion's orderReferenceNumber. The category list
        // holds a single name, PURCHASES.
        AriaChat.getInstance().startChat(this, getString(R.string.lykamall_aria_initial_message, orderReferenceNumber), AriaChat.Module.MALL, listOf(AriaChat.Category.PURCHASES.name)) {
            LoadingDialog.dismiss()
        }
    }
}
