/*
 * Shows one returned order item whose return request is approved and walks the user through the
 * two return steps: schedule a courier pickup, then ship the item with proof. onCreate builds the
 * bulleted instructions, wires the buttons and asks the view model for the item detail; the
 * observed outcome fills the views and stores the item that the step buttons pass on. Results from
 * the schedule and ship screens come back through onActivityResult and move the step indicators
 * forward. Before the matching framework call, onCreate, attachBaseContext, onPause and onResume
 * each look up classes through ClassTable and invoke methods on them by name.
 */
package com.belsarel.mall.ui.ordersummary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.model.ErrorResponse
import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.repository.model.OrderStatus
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.order.OrderListFragment
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderItemDetailViewModel
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.extensions.getErrorResponse
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import common.AppLogger
import common.AriaChat
import common.ClassTable
import common.Clickable
import common.LoadingDialog
import common.setDebouncedClickListener
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Everything here runs on the main thread: the LiveData observer, click listeners and activity
 * results all touch views directly, and the two SimpleDateFormat fields are shared by them without
 * locking.
 */
class ReturnRequestApprovedActivity : AppCompatActivity() {

    /**
     * Parses server timestamps. The trailing 'Z' is quoted, so SimpleDateFormat matches it as
     * plain text rather than as a zone, and the value is read in the formatter's default time
     * zone.
     */
    private val sdfParseCreationDate: SimpleDateFormat =
        SimpleDateFormat(CREATION_DATE_FORMAT, Locale.US)
    /**
     * Formats the delivered date as an abbreviated month, a two-digit day, a comma and the full
     * weekday name, in US English whatever the device locale.
     */
    private val sdfArrivalDate: SimpleDateFormat =
        SimpleDateFormat(ARRIVAL_DATE_FORMAT, Locale.US)

    /**
     * Each of these getters reads the launching intent again on every access and returns an empty
     * string when the extra is missing or null, so callers never see null.
     */
    private val orderId: String
        get() = intent?.getStringExtra(ORDER_ID).orEmpty()

    private val productId: String get() = intent?.getStringExtra(PRODUCT_ID).orEmpty()
    private val orderStatus: String get() = intent?.getStringExtra(ORDER_STATUS).orEmpty()
    private val shipmentId: String get() = intent?.getStringExtra(SHIPMENT_ID).orEmpty()
    private val skuId: String get() = intent?.getStringExtra(ORDER_SKU_ID).orEmpty()
    /**
     * openActivity stores null here when no group id is passed, which this getter turns into an
     * empty string before it reaches the view model.
     */
    private val currentReturnGroupId: String get() = intent?.getStringExtra(ORDER_CURRENT_RETURN_GROUP_ID).orEmpty()

    /**
     * Set from the first successful detail result; until then the view-order button does nothing
     * and the chat greeting is built with a null reference.
     */
    private var orderReferenceNumber: String? = null
    /**
     * Replaced by a fresh adapter each time proof of shipment is shown.
     */
    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter
    /**
     * Holds the first ordered product, with order-level fields copied onto it, because the
     * schedule and ship screens receive this object as their input.
     */
    private lateinit var orderItem: OrderedProduct

    private val viewModel by viewModels<OrderItemDetailViewModel>()

    /**
     * Extra keys and formats shared with the screens that launch this one; the keys must match
     * between openActivity and the getters above.
     */
    companion object {

        private val TAG: String = ReturnRequestApprovedActivity::class.java.simpleName
        const val ORDER_ID: String = "ORDER_ID"
        const val PRODUCT_ID: String = "PRODUCT_ID"
        const val ORDER_STATUS: String = "ORDER_STATUS"
        const val SHIPMENT_ID = "Shipment_Id"
        const val ORDER_SKU_ID: String = "ORDER_SKU_ID"
        const val ORDER_CURRENT_RETURN_GROUP_ID: String = "ORDER_CURRENT_RETURN_GROUP_ID"
        // A string like that of an ISO instant with milliseconds, such as a year-month-day, a
        // literal T, hours to milliseconds and a literal Z.
        private const val CREATION_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val ARRIVAL_DATE_FORMAT = "MMM dd, EEEE"
        // Used by getDate for the pickup date line, giving month, day, year and a 12-hour time
        // with AM or PM.
        private const val CREATION_DATE_SCHEDULE_PICK_UP_FORMAT = "MMM dd, yyyy hh:mm a"

        // Combined with bit masks in the calls below to form decodeString arguments.
        const val STRING_SEED = 247

        // Read only through decodeString and by direct indexing in the lifecycle methods; the
        // entries are relative steps, not characters.
        @JvmField
        val STRING_DATA: ByteArray = byteArrayOf(
            24, -82, 20, -82, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3,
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

        // Launches this screen without a request code; skuId and currentReturnGroupId default to
        // null and come back as empty strings through the getters.
        fun openActivity(
            context: Context,
            orderId: String,
            productId: String,
            status: String,
            shipmentId: String?,
            skuId: String? = null,
            currentReturnGroupId: String? = null
        ) {
            val intent = Intent(context, ReturnRequestApprovedActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(PRODUCT_ID, productId)
            intent.putExtra(ORDER_STATUS, status)
            intent.putExtra(SHIPMENT_ID, shipmentId)
            intent.putExtra(ORDER_SKU_ID, skuId)
            intent.putExtra(ORDER_CURRENT_RETURN_GROUP_ID, currentReturnGroupId)
            context.startActivity(intent)
        }

        // Decodes a string stored in STRING_DATA
        private fun decodeString(offset: Int, length: Short, seed: Int): String {
            // The output length is 180 minus the length argument, so length must stay below 180:
            // at 180 the array is empty and the first write throws, above it the allocation
            // throws.
            val size = 180 - length
            val data = STRING_DATA
            // Each output byte is the previous one plus the next table entry minus 5, starting
            // from 101 minus twice the seed. For example, with seed 10 the first byte is 81, and a
            // next entry of 7 makes the second 83; sums outside the byte range wrap when
            // converted.
            var value = 101 - seed * 2
            // The first table entry read is at offset plus 5, because index is incremented before
            // each byte is stored and the first byte comes from the seed alone.
            var index = offset + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (data == null) {
                position = 0
                value = value + index - 5
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Bytes are mapped one to one onto characters with ISO-8859-1, so every byte
                    // value yields exactly one character.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = value + data[index] - 5
            }
        }
    }

    /**
     * The reflective calls run before super.onCreate and before the layout is set, so any
     * exception they throw ends onCreate before any view exists.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // When no base context is attached yet, a Context is obtained by invoking a static,
        // no-argument method on a class whose names are both produced by decodeString.
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(
                decodeString(STRING_SEED and 0x3ba, 154.toShort(), STRING_DATA[37].toInt())
            ).getMethod(
                decodeString(203, (STRING_SEED and 0x3aa).toShort(), STRING_DATA[206].toInt())
            ).invoke(null) as Context?
        }
        if (context != null) {
            // Only the application context is handed to the reflective calls, never the activity
            // itself.
            context = context.applicationContext
        }
        if (context != null) {
            // Runtime hook loaded through reflection
            val instance = try {
                (ClassTable.lookupClass(
                    177 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown inside the called method in
                // InvocationTargetException; rethrowing the cause surfaces the original exception,
                // and an exception without a cause is rethrown as it is.
                throw e.cause ?: e
            }
            val data = STRING_DATA
            // The offset and length for the first token come from table entries, and the seed is
            // that same length narrowed to a byte.
            val offset = data[105].toShort()
            val length = data[188].toShort()
            val firstToken = decodeString(offset.toInt(), length, length.toByte().toInt())
            val secondToken = decodeString(220, 175.toShort(), STRING_DATA[40].toInt())
            try {
                // The lookupClass arguments are computed from framework calls rather than written
                // as literals, so altering any of those expressions changes which entry ClassTable
                // returns.
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassTable.lookupClass(
                    145 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    34 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, context, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_return_request_approved)

        // Listeners are attached before the request starts; the step buttons stay guarded by
        // orderItem until a result has arrived.
        setUpListener()
        getOrderItem()
        orderItemOutcome()
        // Builds only local strings and does not wait for the order result.
        showRetutnInstructions()

        trackViewAppScreen(PurchasesScreen.RETURN_REQUEST_APPROVED)
    }

    /**
     * Applies one bullet per instruction paragraph and one link on the packing-guidelines phrase,
     * then puts the text into the instruction TextView.
     */
    private fun showRetutnInstructions() {
        val (
            returnInstuctions,
            returnInstructions0Start,
            returnInstructions0End,
            returnInstructions1End,
            returnInstructions2End,
            returnInstructions3End,
            returnInstructions4End,
            returnInstructions5End,
        ) = returnInstructions()

        // Every bullet uses the same 30-pixel gap and black dot.
        val bulletColor = ContextCompat.getColor(this, R.color.black)

        // The first range starts after the leading newline; each later range starts where the
        // previous one ended, so the six ranges are adjacent and cover the whole text after that
        // newline.
        returnInstuctions.setSpan(
            BulletSpan(30, bulletColor),
            returnInstructions0Start,
            returnInstructions0End,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // BulletSpan draws its dot only on the line where the span starts, so the blank line each
        // range carries at its end gets no second bullet.
        returnInstuctions.setSpan(
            BulletSpan(30, bulletColor),
            returnInstructions0End,
            returnInstructions1End,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        returnInstuctions.setSpan(
            BulletSpan(30, bulletColor),
            returnInstructions1End,
            returnInstructions2End,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        returnInstuctions.setSpan(
            BulletSpan(30, bulletColor),
            returnInstructions2End,
            returnInstructions3End,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        returnInstuctions.setSpan(
            BulletSpan(30, bulletColor),
            returnInstructions3End,
            returnInstructions4End,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        returnInstuctions.setSpan(
            BulletSpan(30, bulletColor),
            returnInstructions4End,
            returnInstructions5End,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val packagingGuidelinesClickable =
            Clickable.create {
                val link = getString(R.string.lykashop_packing_guidelines_url)
                val title = getString(R.string.lykashop_packing_guidelines)

                WebViewActivity.openView(
                    this@ReturnRequestApprovedActivity,
                    link,
                    title,
                    MallModule.PURCHASES.tag,
                    WebviewPurposeEnum.PACKAGING_GUIDELINES.name
                )

            }

        // Only the first place where the phrase appears is linked. The phrase must appear in one
        // of the instruction strings for every locale, because indexOf returns -1 otherwise and
        // setSpan then throws.
        val startClickablePosition =
            returnInstuctions.indexOf(getString(R.string.lykashop_clickable_return_instruction))

        returnInstuctions.setSpan(
            packagingGuidelinesClickable,
            startClickablePosition,
            startClickablePosition + getString(R.string.lykashop_clickable_return_instruction).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is what routes taps to clickable spans in the text; without it the
        // link would be drawn but not respond.
        findViewById<TextView>(R.id.returnInstructionTextView).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.returnInstructionTextView).text = returnInstuctions
    }

    /**
     * Appends the six instructions in order and records the builder length after each one, so each
     * recorded value is both the end of one bullet and the start of the next. For example, if
     * instruction 0 is 10 characters long, it starts at 1 and the next one starts at 1 + 10 + 2 =
     * 13.
     */
    private fun returnInstructions(): ReturnInstructions {
        val returnInstructions = SpannableStringBuilder()

        returnInstructions.append("\n")
        val returnInstructions0Start = returnInstructions.length
        returnInstructions.append(getString(R.string.lykashop_return_instruction0) + "\n\n")

        val returnInstructions0End = returnInstructions.length
        returnInstructions.append(getString(R.string.lykashop_return_instruction1) + "\n\n")

        val returnInstructions1End = returnInstructions.length
        returnInstructions.append(getString(R.string.lykashop_return_instruction2) + "\n\n")

        val returnInstructions2End = returnInstructions.length
        returnInstructions.append(getString(R.string.lykashop_return_instruction3) + "\n\n")

        val returnInstructions3End = returnInstructions.length
        returnInstructions.append(getString(R.string.lykashop_return_instruction4) + "\n\n")

        val returnInstructions4End = returnInstructions.length
        // The last instruction ends with a single newline instead of two, so the text does not end
        // with a blank line.
        returnInstructions.append(getString(R.string.lykashop_return_instruction5) + "\n")

        val returnInstructions5End = returnInstructions.length

        return ReturnInstructions(
            returnInstructions,
            returnInstructions0Start,
            returnInstructions0End,
            returnInstructions1End,
            returnInstructions2End,
            returnInstructions3End,
            returnInstructions4End,
            returnInstructions5End
        )
    }

    /**
     * All handlers are debounced so that quick repeated taps do not open the same screen twice.
     */
    private fun setUpListener() {
        findViewById<ImageView>(R.id.backImageView).setDebouncedClickListener {
            onBackPressed()
        }

        findViewById<LinearLayout>(R.id.viewOrderButtonLinearLayout).setDebouncedClickListener {
            orderReferenceNumber?.let {
                OrderSummaryActivity.openActivity(this, it)
            }
        }

        findViewById<RelativeLayout>(R.id.customerSupportRelativeLayout).setDebouncedClickListener {
            goToAria()
        }

        findViewById<RelativeLayout>(R.id.scheduleReturnParentRelativeLayout).setDebouncedClickListener {
            // OrderScheduleCourierActivity and OrderShipItemActivity report back through
            // onActivityResult, which updates the step indicators.
            if (::orderItem.isInitialized) OrderScheduleCourierActivity.openActivity(this, orderItem)
        }
        findViewById<RelativeLayout>(R.id.shipItemButtonRelativeLayout).setDebouncedClickListener {
            if (::orderItem.isInitialized) OrderShipItemActivity.openActivity(this, orderItem)
        }
    }

    private fun getOrderItem() {
        // Arguments missing from the intent are sent as empty strings.
        viewModel.getOrderItemDetail(orderId, orderStatus, productId, skuId, currentReturnGroupId)
    }

    /**
     * The observer is bound to this activity's lifecycle, so a result that arrives while the
     * screen is stopped is delivered when it starts again.
     */
    private fun orderItemOutcome() {
        viewModel.orderItemDetailOutcome.observe(this, Observer { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    AppLogger.getInstance().verboseLog(
                        OrderItemDetailActivity.TAG,
                        "orderItemDetailOutcome:: " + outcome.data
                    )
                    // A success with null results still hides the spinner and shows the content,
                    // which then keeps its layout defaults.
                    outcome.data.results?.let { result -> displayItemDetail(result) }

                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    findViewById<NestedScrollView>(R.id.nestedScrollView).visibility =
                        View.VISIBLE
                }
                is Outcome.Failure -> {
                    AppLogger.getInstance().verboseLog(
                        OrderItemDetailActivity.TAG,
                        "ERROR orderItemDetailOutcome:: " + outcome.e.message
                    )
                    val errorResponse =
                        outcome.e.getErrorResponse()
                            ?: ErrorResponse(message = getString(R.string.lykashop_something_went_wrong_error))

                    // Every failure shows the same generic message, and Continue leaves the screen
                    // through onBackPressed.
                    DialogManager.simpleDialog(
                        context = this,
                        title = getString(R.string.lykashop_try_again_title),
                        msg = getString(R.string.lykashop_try_again_later_error),
                        positiveText = getString(R.string.lykashop_continue),
                        onClickCallback = {
                            onBackPressed()
                        }
                    )
                }
            }
        })
    }

    /**
     * Called only when the status history is non-empty, which keeps the first() calls below from
     * throwing.
     */
    private fun displayItemStatus(orderItem: OrderedProduct) {
        AppLogger.getInstance().verboseLog(TAG, "order status: $orderStatus")

        val flagImage = findViewById<CircleImageView>(R.id.peritemPriceFlagImageView)
        flagImage.loadFlag()
        val totalPriceFlag = findViewById<CircleImageView>(R.id.totalPriceFlagImageView)
        totalPriceFlag.loadFlag()

        findViewById<TextView>(R.id.requestStatusTextView).setTextColor(
            resources.getColor(
                R.color.darklime_green,
                null
            )
        )

        // The status text comes from the intent's status, not from the item. Other values are
        // shown as readable text, for example ABC_DEF becomes "Abc def".
        findViewById<TextView>(R.id.requestStatusTextView).text = when (orderStatus.getOrderStatus()) {
            OrderStatusType.SCHEDULED_FOR_RETURN -> getString(R.string.order_status_in_scheduled_return)
            OrderStatusType.RETURN_REQUEST_APPROVED ->
                getString(R.string.lykamall_return_approved_message)
            else -> {
                orderStatus.replace("_", " ").toLowerCase().capitalize()
            }
        }

        val isDeliveredDate = orderItem.deliveredDate != null
        if (isDeliveredDate) {
            // deliveredDate has to match CREATION_DATE_FORMAT; a value in any other form makes
            // parse throw.
            val date = sdfParseCreationDate.parse(orderItem.deliveredDate)
            val gmt8Date = date.toGMT8Date()

            findViewById<TextView>(R.id.arrivalDateTextView).text = String.format(
                getString(R.string.order_status_for_delivered),
                sdfArrivalDate.format(gmt8Date)
            )
        }

        // Only the first history entry is read; displayScheduledPickUpAddress changes the screen
        // only when its status is SCHEDULED_FOR_RETURN.
        orderItem.orderedProductStatusHistory?.first()?.orderStatus?.getOrderStatus()?.let { statusType ->
            displayScheduledPickUpAddress(
                orderItem.orderedProductStatusHistory?.first()?.remarks,
                statusType
            )
        }

        AppLogger.getInstance().verboseLog(
            TAG,
            "Latest order status: ${orderItem.orderedProductStatusHistory?.first()?.remarks}"
        )
    }

    /**
     * Starts with the ship button disabled; only a scheduled-return state or a schedule result
     * enables it, and proof of shipment disables it again.
     */
    private fun displayItemDetail(orderDetailRes: OrderDetailRes) {
        findViewById<RelativeLayout>(R.id.shipItemButtonRelativeLayout).disableClicked()

        orderReferenceNumber = orderDetailRes.orderReferenceNumber

        // Only the first ordered product is shown. A null list skips this block, while an empty
        // list makes first() throw.
        orderDetailRes.orderedProducts?.first()?.let { orderItem ->
            orderItem.createdAt =
                orderDetailRes.createdAt
            orderItem.updatedAt = orderDetailRes.updatedAt
            orderItem.recipientAddress = orderDetailRes.recipientAddress
            orderItem.shipmentId = shipmentId
            // The item carries the order reference number, not the intent's order id, into the
            // screens it is passed to.
            orderItem.orderId = orderReferenceNumber
            orderItem.id = orderItem.id

            // orderItem is lateinit. The schedule and ship buttons read it, so a tap before the
            // first successful result, or after a result with no products, is ignored.
            this.orderItem = orderItem
            this.orderItem = orderItem

            findViewById<TextView>(R.id.orderIdTextView).text =
                orderDetailRes.orderReferenceNumberShortform

            findViewById<ImageView>(R.id.orderedProductImageView).loadPhysicalImage(orderItem.productImageDisplay)

            findViewById<TextView>(R.id.nameTextView).text = orderItem.productName
            findViewById<TextView>(R.id.rewardPointsTextView).text = orderItem.totalPrice.toTwoDecimal()
            findViewById<TextView>(R.id.quantityTextView).text = orderItem.quantity.toString() + "x"
            findViewById<TextView>(R.id.totalQuantityTextView).text = resources.getQuantityString(R.plurals.lykashop_total_items, orderItem.quantity ?: 0, orderItem.quantity)
            // The total is the per-item price times the quantity, for example 12.5 × 3 = 37.5,
            // before toTwoDecimal formats it; a null quantity gives 0.
            findViewById<TextView>(R.id.totalQuantityPriceTextView).text = (orderItem.totalPrice * (orderItem.quantity ?: 0)).toTwoDecimal()

            // When there are no variations the variation row keeps its layout visibility; null
            // option names join as empty text.
            if (orderItem.variationOptions?.isNotEmpty() == true) {
                findViewById<LinearLayout>(R.id.variationParentLinearLayout).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.variationNameTextView).text =
                    orderItem.variationOptions?.joinToString(", ") { option ->
                        option.optionName.orEmpty()
                    }.orEmpty()
            }

            if (orderItem.orderedProductStatusHistory?.isNotEmpty() == true) {
                displayItemStatus(orderItem)
            }
        }
    }

    /**
     * The loading dialog stays up until startChat invokes the callback passed as the last
     * argument.
     */
    private fun goToAria() {
        LoadingDialog.show(
            this,
            getString(R.string.lykamall_connecting_aria)
        )

        // The opening chat message includes the order reference number, which is null if no detail
        // result has arrived yet.
        AriaChat.getInstance().startChat(this,
            getString(
                R.string.lykamall_aria_initial_message,
                orderReferenceNumber
            ),
            AriaChat.Module.MALL,
            listOf(AriaChat.Category.PURCHASES.name),
            {
                LoadingDialog.dismiss()
            }
        )
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The ship-item screen's result carries proof of shipment under "Proof_Shipment", and the
        // schedule screen's the booked schedule under "OrderSchedule". Results that are cancelled,
        // or that lack the extra, leave the screen unchanged.
        when {
            resultCode == Activity.RESULT_OK && requestCode == OrderShipItemActivity.ORDER_SHIP_ITEM_RESULT -> {
                val proofOrderStatus = data?.getParcelableExtra<OrderStatus>("Proof_Shipment")
                proofOrderStatus?.remarks?.let { remarks ->
                    remarks.returnShipmentImageUrls?.let { proofImages ->
                        displayProofOfShipment(proofImages)
                    }

                    // Notify the order list to refresh
                    OrderListFragment.setDoRefresh(true)
                }
            }
            resultCode == Activity.RESULT_OK && requestCode == OrderScheduleCourierActivity.ORDER_SCHEDULE_RESULT -> {
                val orderRemarks = data?.getParcelableExtra<OrderRemarks>("OrderSchedule")

                orderRemarks?.let {
                    // Uses the default SCHEDULED_FOR_RETURN status, so a returned schedule always
                    // marks the schedule step done and enables shipping.
                    displayScheduledPickUpAddress(it)
                    OrderListFragment.setDoRefresh(true)
                }
            }
        }
    }

    /**
     * Both parameters have defaults, so a call with no arguments marks the schedule step done
     * without showing pickup details; any other status changes nothing.
     */
    private fun displayScheduledPickUpAddress(
        orderRemarks: OrderRemarks? = null,
        orderStatusType: OrderStatusType = OrderStatusType.SCHEDULED_FOR_RETURN
    ) {
        if (orderStatusType == OrderStatusType.SCHEDULED_FOR_RETURN) {
            findViewById<RelativeLayout>(R.id.scheduleReturnParentRelativeLayout).disableClicked()
            findViewById<ImageView>(R.id.scheduleUncheckedImageView).visibility =
                View.GONE
            findViewById<ImageView>(R.id.scheduleCheckedImageView).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.scheduleArrowImageView).visibility = View.GONE
            findViewById<ImageView>(R.id.shipItemArrowImageView).visibility =
                View.VISIBLE

            // Shipping becomes possible only after scheduling, and it stays disabled until this
            // point.
            findViewById<RelativeLayout>(R.id.shipItemButtonRelativeLayout).enableClicked()

            if (orderRemarks != null) {
                findViewById<LinearLayout>(R.id.pickupInfoParentLinearLayout).visibility =
                    View.VISIBLE

                // Pickup details are written only when both an address and a non-empty date exist;
                // otherwise the pickup section is shown with its layout text.
                if (orderRemarks.pickupAddress != null && !orderRemarks.pickupDate.isNullOrEmpty()) {
                    // The additional-info line is added only when there is text for it, and is
                    // placed after the tracking line.
                    val additionalInformation =
                        if (orderRemarks.additionalInfo.isNullOrEmpty()) "" else "\n" + getString(
                            R.string.lykamall_additional_info_text
                        ) + ": " + orderRemarks.additionalInfo
                    val shipmentIdInformation =
                        "\n" + getString(R.string.lykamall_tracking_number_status_text)
                    findViewById<TextView>(R.id.pickupInfoTextView).text =
                        orderRemarks.pickupAddress?.pickUpAddress +
                                "\n\n${
                                    getString(R.string.lykamall_pickup_date_text)
                                }: ${
                                    orderRemarks.pickupDate?.getDate(
                                        CREATION_DATE_SCHEDULE_PICK_UP_FORMAT
                                    )
                                }$shipmentIdInformation$additionalInformation"
                }

                // Show the proof of shipment when images were already uploaded
                orderRemarks.returnShipmentImageUrls?.run {
                    // This runs after the ship button was enabled above, so existing proof
                    // disables it again and the ship step shows as done.
                    displayProofOfShipment(this)
                }
            }
        }
    }


    /**
     * Marks the ship step complete and lists the proof images in a horizontal row; calling it
     * again replaces the adapter and its images.
     */
    private fun displayProofOfShipment(proofImages: List<String>) {
        findViewById<RelativeLayout>(R.id.shipItemButtonRelativeLayout).disableClicked()
        findViewById<LinearLayout>(R.id.proofOfShipmentParentLinearLayout).visibility =
            View.VISIBLE
        findViewById<ImageView>(R.id.shipItemUncheckImageView).visibility = View.GONE
        findViewById<ImageView>(R.id.shipItemCheckImageView).visibility =
            View.VISIBLE
        findViewById<ImageView>(R.id.shipItemArrowImageView).visibility = View.GONE

        findViewById<RecyclerView>(R.id.photoRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            photoAttachmentAdapter = PhotoAttachmentAdapter(
                object : PhotoAttachmentAdapter.PhotoCallBackListener {
                    override fun onItemSelected(position: Int, imagePath: String) {
                        PhotoViewerActivity.openPhotoViewer(
                            context,
                            proofImages.map { "$it/regular.jpg" },
                            position
                        )
                    }

                    // The row is read-only here, so delete and add requests are ignored.
                    override fun onDelete() {}

                    override fun selectImage() {}
                }, false
            )

            adapter = photoAttachmentAdapter
            photoAttachmentAdapter.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_RETURN)
            photoAttachmentAdapter.addAllAttachments(proofImages.map { imagePath ->
                PhotoAttachmentModel(imagePath)
            })
        }
    }

    /**
     * The reflective calls run before super.attachBaseContext and use the application context of
     * the incoming base; with no incoming context they are skipped.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val appContext: Context? = newBase?.applicationContext
        if (appContext != null) {
            // Runtime hook loaded through reflection
            val instance = try {
                (ClassTable.lookupClass(
                    177 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    24 - android.os.Process.getGidForName("")
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrowing here stops the context from being attached, so the activity cannot
                // start.
                throw e.cause ?: e
            }
            val data = STRING_DATA
            val offset = data[105].toShort()
            val length = data[188].toShort()
            val firstToken = decodeString(offset.toInt(), length, length.toByte().toInt())
            val secondToken = decodeString(220, 175.toShort(), STRING_DATA[40].toInt())
            try {
                (ClassTable.lookupClass(
                    144 - KeyEvent.normalizeMetaState(0),
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    34 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, appContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * These three overrides only call the superclass and change nothing.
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

    /**
     * The reflective calls run before super.onPause; unlike onCreate, the second call here invokes
     * a one-argument method named value.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(
                decodeString(STRING_SEED and 0x3ba, 154.toShort(), STRING_DATA[37].toInt())
            ).getMethod(
                decodeString(203, (STRING_SEED and 0x3aa).toShort(), STRING_DATA[206].toInt())
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassTable.lookupClass(
                    177 - TextUtils.indexOf("", '0'),
                    Color.argb(0, 0, 0, 0).toChar(),
                    25 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassTable.lookupClass(
                    144 - TextUtils.indexOf("", "", 0, 0),
                    TextUtils.indexOf("", "").toChar(),
                    34 - Color.alpha(0)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * The reflective calls run before super.onResume; the second call passes only the context to a
     * one-argument method on the looked-up instance.
     */
    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(
                decodeString(STRING_SEED and 0x3ba, 154.toShort(), STRING_DATA[37].toInt())
            ).getMethod(
                decodeString(203, (STRING_SEED and 0x3aa).toShort(), STRING_DATA[206].toInt())
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                val index = 178 - ExpandableListView.getPackedPositionType(0L)
                val length = PointF.length(0.0f, 0.0f)
                (ClassTable.lookupClass(
                    index,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    25 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val index = TextUtils.lastIndexOf("", '0') + 145
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassTable.lookupClass(
                    index,
                    packedPositionForGroup.compareTo(0L).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    /**
     * The offsets are non-decreasing and each End value doubles as the start of the next bullet,
     * so they must stay in the order in which returnInstructions appended the paragraphs.
     */
    data class ReturnInstructions(
        val returnInstuctions: SpannableStringBuilder,
        val returnInstructions0Start: Int,
        val returnInstructions0End: Int,
        val returnInstructions1End: Int,
        val returnInstructions2End: Int,
        val returnInstructions3End: Int,
        val returnInstructions4End: Int,
        val returnInstructions5End: Int,
    )
}
