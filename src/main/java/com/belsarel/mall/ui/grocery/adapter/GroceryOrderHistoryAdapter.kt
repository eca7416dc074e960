/*
 * Shows a paged list of grocery orders in a RecyclerView, with an optional loading footer at the
 * end. Orders are stored in one list where a null entry stands for the footer, so getItemViewType
 * and onCreateViewHolder choose the row layout from whether the entry is null. insertOrder appends
 * orders, addLoadingView appends the footer, and removeLoadingView removes it by its stored index.
 * If insertOrder runs while the footer is present, the new orders land after it, so callers remove
 * the footer first to keep it last. Each order row renders its date, status title, request-status
 * badge, product and variations, and a debounced click reports the order to the optional listener.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.repository.model.OrderData
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.getOrderStatusTitle
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener
import com.belsarel.mall.util.extensions.shortenedOrderId

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Passing no actionListener makes row clicks do nothing, because the click handler uses a safe
 * call on the listener.
 */
class GroceryOrderHistoryAdapter(private val actionListener: InterAction? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private val TAG: String = GroceryOrderHistoryAdapter::class.java.simpleName

        /**
         * The ordinals are the view-type ints that RecyclerView passes back: LOADING is 0 and ITEM
         * is 1.
         */
        private enum class GroceryOrderViewType {
            LOADING,
            ITEM,
        }
    }

    // A null entry marks the loading footer row
    private val orderList: MutableList<OrderData?> = mutableListOf()
    /**
     * A value of -1 means no footer is present; any other value is the index of the footer's null
     * entry when it was added.
     */
    private var loadingPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM gets the loading layout, which matches the null entries.
        return if (viewType == GroceryOrderViewType.ITEM.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.lykashop_item_ordered_products,
                parent,
                false
            )
            GroceryOrderViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.loading_item, parent, false)
            LoadingViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list gives 0 rows.
        return if (orderList.isNotEmpty()) orderList.size else 0
    }

    /**
     * Loading holders need no binding, so only order rows are handled here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroceryOrderViewHolder -> {
                holder.bind(getItem(position))
                // The listener is replaced on every bind, so a recycled row reports only the item
                // and position it was last bound to.
                holder.itemView.setOnClickWithDebounceListener {
                    actionListener?.onItemSelected(getItem(position), position)
                }
            }
        }
    }

    /**
     * Clearing also drops any footer entry, and loadingPosition is left as it was. For example,
     * with the footer at 5, the list size becomes 0 and isLoading returns false because 5 is not
     * less than 0.
     */
    fun resetData() {
        if (orderList.isNotEmpty()) {
            orderList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * An empty batch returns early, so no notification is sent. For example, with 10 entries and 5
     * new orders, positions 10 to 14 are reported as inserted.
     */
    fun insertOrder(orders: List<OrderData>) {
        if (orders.isEmpty()) return
        val previousSize = orderList.size
        orderList.addAll(orders)
        notifyItemRangeInserted(previousSize, orders.size)
    }

    /**
     * At most one footer is added. For example, with 10 orders, the null entry goes to index 10
     * and loadingPosition becomes 10.
     */
    fun addLoadingView() {
        if (isLoading().not()) {
            orderList.add(null)
            loadingPosition = orderList.size - 1
            notifyItemInserted(loadingPosition)
        }
    }

    /**
     * The size check makes a stale index count as not loading, for example after resetData emptied
     * the list.
     */
    fun isLoading(): Boolean {
        return loadingPosition != -1 && loadingPosition < orderList.size
    }

    /**
     * The entry is removed only if it is still null, but the stored index is cleared in every
     * case, so isLoading returns false afterwards.
     */
    fun removeLoadingView() {
        if (isLoading()) {
            if (orderList[loadingPosition] == null) {
                orderList.removeAt(loadingPosition)
                notifyItemRemoved(loadingPosition)
            }

            loadingPosition = -1
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    private fun getItem(position: Int): OrderData? {
        return orderList[position]
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            null -> GroceryOrderViewType.LOADING.ordinal
            else -> {
                GroceryOrderViewType.ITEM.ordinal
            }
        }
    }

    /**
     * Each holder keeps its own pair of date formats and reuses them for every order it binds.
     */
    class GroceryOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The trailing Z is a quoted literal, so no zone is read from the text and it is parsed in
         * the device's default time zone before toGMT8Date is applied.
         */
        private val sdfParseCreationDate =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        /**
         * Formats as an abbreviated month, a two-digit day and the full weekday name in the device
         * locale.
         */
        private val sdfArrivalDate = SimpleDateFormat("MMM dd, EEEE", Locale.getDefault())

        /**
         * Returns null for the footer's null entry and Unit after a full bind; onBindViewHolder
         * ignores the result.
         */
        fun bind(data: OrderData?): Unit? {
            if (data == null) return null
            // A missing delivery estimate counts as 0 extra days when the status title is built.
            val daysToAdd = data.maxEstimatedDeliveryDays ?: 0
            // parse throws ParseException if createdAt does not match the pattern, so a malformed
            // date fails the bind.
            val creationDate = sdfParseCreationDate.parse(data.createdAt).toGMT8Date()
            // The delivered date is used when present; otherwise the creation date is passed
            // again.
            val updatedDate = data.deliveredDate ?: data.createdAt

            itemView.findViewById<TextView>(R.id.tv_order_date).text = String.format(
                itemView.context.getString(R.string.order_status_for_proc),
                sdfArrivalDate.format(creationDate)
            )

            itemView.findViewById<TextView>(R.id.tv_order_title).text = data.status.getOrderStatus().getOrderStatusTitle(
                itemView.context,
                data.createdAt,
                updatedDate,
                daysToAdd
            )

            displayRequestStatus(data.status.getOrderStatus())


            itemView.findViewById<ImageView>(R.id.iv_ordered_product)
                .loadPhysicalImage(data.productImageDisplay)
            itemView.findViewById<TextView>(R.id.tv_quantity).text = "${data.quantity}x"
            itemView.findViewById<TextView>(R.id.tv_product_name).text = data.productName
            itemView.findViewById<TextView>(R.id.tv_order_id).text =
                data.orderId.shortenedOrderId()

            // The variation row is shown only for a non-empty list. A null option name becomes an
            // empty string, so options named Red and null read "Red, ".
            if (!data.variationOptions.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.ll_variation_parent).visibility = View.VISIBLE
                data.variationOptions?.joinToString(separator = ", ") { it.optionName ?: "" }
                    ?.let {
                        itemView.findViewById<TextView>(R.id.tv_variationName).text = it
                    }
            } else {
                // The row is hidden explicitly because a recycled holder may still show the
                // previous order's variations.
                itemView.findViewById<LinearLayout>(R.id.ll_variation_parent).visibility = View.GONE
            }
            return Unit
        }

        /**
         * Picks the badge background, text colour and message from the order status, grouping
         * statuses that share the same colour scheme.
         */
        private fun displayRequestStatus(orderStatus: OrderStatusType) {
            // The badge is made visible first because a recycled holder may have had it hidden by
            // the final branch below.
            itemView.findViewById<RelativeLayout>(R.id.rl_status_container).visibility = View.VISIBLE

            when (orderStatus) {
                OrderStatusType.REQUEST_CANCEL, OrderStatusType.RETURN_REQUEST -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_status_container)
                        .background =
                        ContextCompat.getDrawable(context, R.drawable.bg_rounded_light_orange)

                    itemView.findViewById<TextView>(R.id.tv_request_status).setTextColor(
                        context.resources.getColor(
                            R.color.lykashop_dark_orange,
                            null
                        )
                    )
                    itemView.findViewById<TextView>(R.id.tv_request_status).text =
                        if (orderStatus == OrderStatusType.RETURN_REQUEST) {
                            context.resources.getString(R.string.lykamall_request_return_message)
                        } else {
                            context.resources.getString(R.string.lykamall_request_cancellation_message)
                        }
                }

                OrderStatusType.RETURN_REQUEST_APPROVED, OrderStatusType.SCHEDULED_FOR_RETURN -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_status_container)
                        .background =
                        ContextCompat.getDrawable(context, R.drawable.bg_rounded_darklimegreen20)

                    itemView.findViewById<TextView>(R.id.tv_request_status).setTextColor(
                        context.resources.getColor(
                            R.color.darklime_green,
                            null
                        )
                    )
                    itemView.findViewById<TextView>(R.id.tv_request_status).text =
                        when (orderStatus) {
                            OrderStatusType.RETURN_REQUEST_APPROVED -> context.resources.getString(
                                R.string.lykamall_return_approved_message
                            )

                            OrderStatusType.SCHEDULED_FOR_RETURN, OrderStatusType.SCHEDULED_FOR_RETURN_NO_REFUND -> context.resources.getString(
                                R.string.return_item_for_pickup_title
                            )

                            else -> context.resources.getString(R.string.order_status_refunded)
                        }
                }

                OrderStatusType.REFUND_REQUEST -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_status_container)
                        .background =
                        ContextCompat.getDrawable(context, R.drawable.bg_round_gray)

                    itemView.findViewById<TextView>(R.id.tv_request_status).setTextColor(
                        context.resources.getColor(
                            android.R.color.tab_indicator_text,
                            null
                        )
                    )
                    itemView.findViewById<TextView>(R.id.tv_request_status).text =
                        context.resources.getString(R.string.lykamall_processing_refund_message)
                }

                OrderStatusType.RETURN_REQUEST_DENIED, OrderStatusType.REQUEST_CANCEL_DENIED, OrderStatusType.SELLER_CANCELED, OrderStatusType.SYSTEM_CANCELED -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_status_container)
                        .background =
                        ContextCompat.getDrawable(context, R.drawable.bg_rounded_pastelred20)

                    itemView.findViewById<TextView>(R.id.tv_request_status).setTextColor(
                        context.resources.getColor(
                            R.color.pastel_red,
                            null
                        )
                    )
                    itemView.findViewById<TextView>(R.id.tv_request_status).text =
                        when (orderStatus) {
                            OrderStatusType.RETURN_REQUEST_DENIED -> context.resources.getString(
                                R.string.lykamall_return_denied_message
                            )

                            OrderStatusType.REQUEST_CANCEL_DENIED -> context.resources.getString(
                                R.string.lykamall_cancel_denied_message
                            )

                            OrderStatusType.SELLER_CANCELED -> context.resources.getString(
                                R.string.lykamall_seller_canceled_message
                            )

                            else -> context.resources.getString(R.string.lykamall_system_canceled_message)
                        }
                }

                else -> {
                    // Any status not listed above has no badge, so the container is hidden.
                    itemView.findViewById<RelativeLayout>(R.id.rl_status_container).visibility = View.GONE
                }
            }
        }

        /**
         * Shortens the resource lookups in displayRequestStatus to the row's own context.
         */
        private val context: Context
            get() = itemView.context
    }

    /**
     * Only displays the loading layout and is never bound.
     */
    inner class LoadingViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    /**
     * The order is typed as nullable, but clicks are attached only to order rows, whose entries
     * are not null.
     */
    interface InterAction {
        fun onItemSelected(order: OrderData?, position: Int)
    }
}
