/*
 * Fills one ordered-product row from the OrderData carried by an OrderNestedRecyclerModel. bind
 * parses the order's creation timestamp, shifts it with toGMT8Date and shows the formatted date.
 * It then sets the status title, image, quantity, product name, shortened id and variation list,
 * and finally calls displayRequestStatus. displayRequestStatus picks the badge background, text
 * colour and message from the order status, and hides the badge for any status it does not list.
 * Because a holder is reused for many rows, every visibility and text it controls is set again on
 * each bind.
 */
package com.belsarel.mall.ui.order.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.getOrderStatusTitle
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.shortenedOrderId

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.reflect.KClass

import o.BaseViewHolder
import o.ViewEventListener

class OrderProductNestedRecyclerViewHolder(private val parentView: ViewGroup) : BaseViewHolder<OrderNestedRecyclerModel>(
    LayoutInflater.from(parentView.context).inflate(R.layout.lykashop_item_ordered_products, parentView, false)
) {

    /**
     * Fixes the view id (cl_order_parent) and the holder class that this listener reports, so an
     * implementation only has to react to the click.
     */
    interface OnItemClickListener : ViewEventListener {
        override val viewId: Int
            get() = R.id.cl_order_parent

        override val viewHolderType: KClass<out BaseViewHolder<*>>
            get() = OrderProductNestedRecyclerViewHolder::class
    }

    /**
     * The trailing 'Z' is quoted, so it is matched as a literal letter and not as an offset; the
     * time is read in the formatter's default time zone. Input must follow this exact shape with
     * milliseconds, or parse throws ParseException.
     */
    private val sdfParseCreationDate  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    /**
     * Produces an abbreviated month, a two-digit day and the full weekday name, always in US
     * English.
     */
    private val sdfArrivalDate = SimpleDateFormat("MMM dd, EEEE", Locale.US)

    private val tvOrderTitle : TextView = itemView.findViewById(R.id.tv_order_title)
    private val tvQuantity: TextView = itemView.findViewById(R.id.tv_quantity)

    private val ivOrderPhoto: ImageView = itemView.findViewById(R.id.iv_ordered_product)
    private val tvProductName: TextView = itemView.findViewById(R.id.tv_product_name)

    private val variationParent: LinearLayout = itemView.findViewById(R.id.ll_variation_parent)
    private val tvVariationName: TextView = itemView.findViewById(R.id.tv_variationName)

    private val tvOrderId: TextView = itemView.findViewById(R.id.tv_order_id)
    private val tvOrderDate: TextView = itemView.findViewById(R.id.tv_order_date)
    private val rlRequestStatusContainer: RelativeLayout = itemView.findViewById(R.id.rl_status_container)
    private val tvRequestStatus: TextView = itemView.findViewById(R.id.tv_request_status)


    /**
     * Read from the parent on each access, so it is the context the row was inflated with.
     */
    private val context: Context get() = parentView.context

    override fun bind(item: OrderNestedRecyclerModel) {
        val orderData = item.orderData
        // A missing delivery estimate is passed to the title as 0 days.
        val remainingDays = orderData.maxEstimatedDeliveryDays ?: 0

        // Each holder owns its own SimpleDateFormat instances, which are not thread-safe; bind
        // must run on one thread.
        val creationDate: Date = sdfParseCreationDate.parse(orderData.createdAt)
        val creationGmt8Date = creationDate.toGMT8Date()

        // The order_status_for_proc resource is expected to hold one format placeholder for the
        // formatted date.
        tvOrderDate.text = context.getString(R.string.order_status_for_proc).format(sdfArrivalDate.format(creationGmt8Date))

        // When there is no delivered date, the creation timestamp is used in its place.
        tvOrderTitle.text = orderData.status.getOrderStatus().getOrderStatusTitle(
            context, orderData.createdAt,
            orderData.deliveredDate ?: orderData.createdAt, remainingDays
        )

        // A status that maps to null or to an unlisted type falls into the else branch, which
        // hides the badge.
        displayRequestStatus(orderData.status.getOrderStatus())

        ivOrderPhoto.loadPhysicalImage(orderData.productImageDisplay)

        // Example: a quantity of 3 shows as "3x".
        tvQuantity.text = "${orderData.quantity}x"
        tvProductName.text = orderData.productName

        tvOrderId.text = orderData.orderId.shortenedOrderId()

        // Both branches set visibility so that a recycled row does not keep a previous order's
        // variations. Null option names become empty text, so options "Red" and null show as "Red,
        // ".
        if(!orderData.variationOptions.isNullOrEmpty()) {
            variationParent.visibility = View.VISIBLE

            orderData.variationOptions?.joinToString(", ") { option ->
                option.optionName ?: ""
            }?.let { variationNames ->
                tvVariationName.text = variationNames
            }
        } else {
            variationParent.visibility = View.GONE
        }
    }

    private fun displayRequestStatus(orderStatus: OrderStatusType?) {
        // Shown by default; only the final else branch hides it again.
        rlRequestStatusContainer.visibility = View.VISIBLE

        when(orderStatus) {
            OrderStatusType.RETURN_REQUEST_DENIED,
            OrderStatusType.SELLER_CANCELED,
            OrderStatusType.REQUEST_CANCEL_DENIED,
            OrderStatusType.SYSTEM_CANCELED -> {
                // Denied and cancelled outcomes use the red palette.
                rlRequestStatusContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_pastelred20)
                tvRequestStatus.setTextColor(context.resources.getColor(R.color.pastel_red, null))

                // Within this branch the else arm can only be SYSTEM_CANCELED.
                tvRequestStatus.text = when(orderStatus) {
                    OrderStatusType.RETURN_REQUEST_DENIED -> context.resources.getString(R.string.lykamall_return_denied_message)
                    OrderStatusType.SELLER_CANCELED -> context.resources.getString(R.string.lykamall_seller_canceled_message)
                    OrderStatusType.REQUEST_CANCEL_DENIED -> context.resources.getString(R.string.lykamall_cancel_denied_message)
                    else -> context.resources.getString(R.string.lykamall_system_canceled_message)
                }
            }

            OrderStatusType.RETURN_REQUEST,
            OrderStatusType.REQUEST_CANCEL -> {
                // Pending return or cancellation requests use the orange palette.
                rlRequestStatusContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_light_orange)
                tvRequestStatus.setTextColor(context.resources.getColor(R.color.lykashop_dark_orange, null))

                // Within this branch the else arm is REQUEST_CANCEL.
                tvRequestStatus.text = when(orderStatus) {
                    OrderStatusType.RETURN_REQUEST -> context.resources.getString(R.string.lykamall_request_return_message)
                    else -> context.resources.getString(R.string.lykamall_request_cancellation_message)
                }
            }

            OrderStatusType.REFUND_REQUEST -> {
                rlRequestStatusContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_round_gray)
                // A platform colour resource is used here instead of an app colour.
                tvRequestStatus.setTextColor(context.resources.getColor(android.R.color.tab_indicator_text, null))

                tvRequestStatus.text = context.resources.getString(R.string.lykamall_processing_refund_message)
            }

            OrderStatusType.RETURN_REQUEST_APPROVED,
            OrderStatusType.REQUEST_CANCEL_APPROVED,
            OrderStatusType.CANCELED,
            OrderStatusType.SCHEDULED_FOR_RETURN -> {
                // Approved and completed outcomes use the green palette.
                rlRequestStatusContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_darklimegreen20)
                tvRequestStatus.setTextColor(context.resources.getColor(R.color.darklime_green, null))

                // The outer branch admits only four statuses, so SCHEDULED_FOR_RETURN gets the
                // pickup title and the two cancellation statuses share one message.
                tvRequestStatus.text = when(orderStatus) {
                    OrderStatusType.RETURN_REQUEST_APPROVED -> context.resources.getString(R.string.lykamall_return_approved_message)
                    OrderStatusType.REQUEST_CANCEL_APPROVED, OrderStatusType.CANCELED ->
                    context.resources.getString(R.string.lykamall_cancel_approved_message)
                    OrderStatusType.SCHEDULED_FOR_RETURN_NO_REFUND, OrderStatusType.SCHEDULED_FOR_RETURN ->
                    context.resources.getString(R.string.return_item_for_pickup_title)
                    else -> context.resources.getString(R.string.order_status_refunded)
                }
            }

            else -> rlRequestStatusContainer.visibility = View.GONE
        }
    }
}
