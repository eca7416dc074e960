/*
 * Shows the status steps of a shipment as RecyclerView rows, in the order of a mutable list that
 * the caller can extend through insertData. Each bind maps the raw status through getOrderStatus
 * to an OrderStatusType, which chooses the title, the label colour, the connector lines and the
 * fallback message. Label colour and line visibility are put back to the row's inflated defaults
 * before colouring, so recycled holders don't keep the look of a completed or failed step. The
 * final row's second line is set differently from the rows above it.
 */
package com.belsarel.mall.ui.shipmentdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.to12HourFormat
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.repository.model.OrderStatus
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.getDescriptionByShipmentStatus
import com.belsarel.mall.util.getTitleByShipmentStatus
import logging.AppLogger

class ShipmentStatusAdapter(val shipmentId: String,
                            val orderId: String,
                            val orderStatusList: MutableList<OrderStatus>,
                            val context: Context
) : RecyclerView.Adapter<ShipmentStatusAdapter.ShipmentStatusViewHolder>() {

    companion object {
        val TAG: String = ShipmentStatusAdapter::class.java.simpleName

        /**
         * Marker text looked for in a cancel request's remarks reason. If the reason lacks it, the
         * generic order_canceled string is shown instead of the reason.
         */
        const val CANCEL_ORDER = "Canceled by LYKA"
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentStatusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lykashop_item_orderstatus, parent, false)
        return ShipmentStatusViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orderStatusList.size
    }

    override fun onBindViewHolder(holder: ShipmentStatusViewHolder, position: Int) {
        holder.bind(orderStatusList[position], position)
    }

    /**
     * Does nothing while the list is empty. Otherwise position must lie in 0..size, or add throws.
     * notifyItemInserted runs after the add so that getItemCount already counts the new row.
     */
    fun insertData(position: Int, orderStatus: OrderStatus) {
        if (orderStatusList.isNotEmpty()) {
            orderStatusList.add(position, orderStatus)
            notifyItemInserted(position)
        }
    }

    /**
     * These five types count as finished. Their rows get a green label with both connector lines
     * hidden.
     */
    private fun isTransactionCompleted(orderStatusType: OrderStatusType): Boolean {
        return when(orderStatusType) {
            OrderStatusType.REFUNDED,
            OrderStatusType.REFUNDED_BY_LYKA,
            OrderStatusType.COMPLETED,
            OrderStatusType.RETURNED_REFUNDED,
            OrderStatusType.RETURNED_TO_SELLER_NO_REFUND -> true
            else -> false
        }
    }

    private fun isRefundFailed(orderStatusType: OrderStatusType): Boolean {
        return (orderStatusType == OrderStatusType.REFUND_FAILED)
    }

    inner class ShipmentStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Read from the freshly inflated layout when the holder is built. The values are kept so
         * that the else branch of bind can reset reused rows.
         */
        private val defaultLabelColors = itemView.findViewById<TextView>(R.id.tv_order_status_lbl).textColors
        private val defaultLine1Visibility = itemView.findViewById<ImageView>(R.id.iv_order_status_line1).visibility
        private val defaultLine2Visibility = itemView.findViewById<ImageView>(R.id.iv_order_status_line2).visibility

        /**
         * Returns Unit when a date was set and null when it was not.
         */
        fun bind(orderStatus: OrderStatus, position: Int): Unit? {
            // The check icon and the hidden receive button are applied on every bind, whatever the
            // status.
            itemView.findViewById<ImageView>(R.id.iv_order_status_check).apply {
                setImageResource(R.drawable.ic_check)
            }

            itemView.findViewById<LinearLayout>(R.id.btn_to_receive).also {
                it.visibility = View.GONE
            }


            itemView.findViewById<TextView>(R.id.tv_order_status_lbl).also {
                val title = orderStatus.orderStatus.getOrderStatus().getTitleByShipmentStatus(itemView.context)
                it.text = title

                AppLogger.getInstance().log(TAG, "Order Status by Shipment Title $title")
                AppLogger.getInstance().log(TAG, "Order Status ${orderStatus.orderStatus.getOrderStatus()}")
            }

            if(isTransactionCompleted(orderStatus.orderStatus.getOrderStatus())) {
                itemView.findViewById<TextView>(R.id.tv_order_status_lbl).apply {
                    setTextColor(itemView.context.getColor(R.color.lykashop_shipment_status_green))
                }

                itemView.findViewById<ImageView>(R.id.iv_order_status_line2).apply {
                    visibility = View.GONE
                }

                itemView.findViewById<ImageView>(R.id.iv_order_status_line1).apply {
                    visibility = View.GONE
                }
            } else {
                // Without this reset, a recycled holder that last showed a completed step would
                // stay green with its lines hidden.
                itemView.findViewById<TextView>(R.id.tv_order_status_lbl).setTextColor(defaultLabelColors)
                itemView.findViewById<ImageView>(R.id.iv_order_status_line1).visibility = defaultLine1Visibility
                itemView.findViewById<ImageView>(R.id.iv_order_status_line2).visibility = defaultLine2Visibility
            }

            // Runs after the reset above, so the red colour overrides the default label colour.
            // REFUND_FAILED is not one of the completed types.
            if(isRefundFailed(orderStatus.orderStatus.getOrderStatus())) {
                itemView.findViewById<TextView>(R.id.tv_order_status_lbl).apply {
                    setTextColor(itemView.context.getColor(R.color.red_text))
                }
            }

            itemView.findViewById<TextView>(R.id.tv_order_status_msg).also {
                // Blank reason: the status description is used. REQUEST_CANCEL: a reason such as
                // "Out of stock", which lacks CANCEL_ORDER, shows order_canceled; a reason
                // containing the marker is shown as it is. Any other status shows the reason
                // itself.
                it.text = if(orderStatus.remarks?.reason.isNullOrEmpty()) orderStatus.orderStatus.getOrderStatus().getDescriptionByShipmentStatus(it.context) else {
                    if(orderStatus.orderStatus.getOrderStatus() == OrderStatusType.REQUEST_CANCEL) {
                        if(orderStatus.remarks?.reason?.contains(CANCEL_ORDER) == false) itemView.findViewById<TextView>(R.id.tv_order_status_msg).context.getString(
                            R.string.order_canceled)
                        else
                            orderStatus.remarks?.reason
                    } else
                        orderStatus.remarks?.reason
                }
            }

            // With three rows, positions 0 and 1 always get the dotted line. Position 2 gets it
            // only when its type is a completed one.
            if(position < orderStatusList.size - 1 || isTransactionCompleted(orderStatus.orderStatus.getOrderStatus())) {

                itemView.findViewById<ImageView>(R.id.iv_order_status_line2).apply {
                    setImageResource(R.drawable.dotted_blue)
                }
            }

            // The date is only set when createdAt can be parsed and formatted
            return orderStatus.createdAt?.toISO860Date()?.toGMT8Date()?.to12HourFormat()?.let {
                itemView.findViewById<TextView>(R.id.tv_order_status_date).text = it
            }
        }
    }
}
