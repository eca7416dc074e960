/*
 * Shows a bills-payment order's status history as a vertical timeline in a RecyclerView, with one
 * row per status entry. The adapter inflates a shared digital-goods status row and hands each
 * entry to the view holder's bind. bind maps the entry's status through getOrderStatus to get the
 * title, the description and the styling. Rows are recycled, so bind first restores the label
 * colour and connector visibility that the holder captured when it was created, then applies
 * status-specific changes. Where an entry sits in the list also matters: any entry except the
 * last, and any completed or refunded entry, gets a dotted lower connector.
 */
package com.belsarel.mall.ui.billspayment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.to12HourFormat
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.repository.network.model.res.BillsPaymentOrderStatus
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsOrderStatusType
import com.belsarel.mall.ui.digitalgoods.utils.getDescriptionByOrderStatus
import com.belsarel.mall.ui.digitalgoods.utils.getOrderStatus
import com.belsarel.mall.ui.digitalgoods.utils.getTitleByOrderStatus
import com.belsarel.mall.util.extensions.toISO860Date

/**
 * The item count and the last-position check in bind both read orderStatusList, so they stay
 * consistent only while the list itself is unchanged.
 */
class BillsOrderStatusHistoryAdapter(
    val orderStatusList: List<BillsPaymentOrderStatus>,
    val context: Context
    ): RecyclerView.Adapter<BillsOrderStatusHistoryAdapter.OrderStatusViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.lykashop_item_digitalgoods_orderstatus,
            parent, false
        )
        return OrderStatusViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {
        holder.bind(orderStatusList[position], position)
    }

    override fun getItemCount(): Int {
        return orderStatusList.size
    }

    inner class OrderStatusViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        /**
         * These are read once from the freshly inflated row, before any bind has changed it, so
         * they serve as the baseline that every bind restores.
         */
        private val defaultLblColors = itemView.findViewById<TextView>(R.id.tv_order_status_lbl).textColors
        private val defaultLine1Visibility = itemView.findViewById<ImageView>(R.id.iv_order_status_line1).visibility
        private val defaultLine2Visibility = itemView.findViewById<ImageView>(R.id.iv_order_status_line2).visibility

        fun bind(data: BillsPaymentOrderStatus, pos: Int) = with(itemView) {

                // status
                findViewById<ImageView>(R.id.iv_order_status_check)
                    .setImageResource(R.drawable.ic_check)

                findViewById<TextView>(R.id.tv_order_status_lbl).apply {
                    text = data.status.getOrderStatus().getTitleByOrderStatus(context)
                }
                // status description
                // use the server message when it is not null or empty
                findViewById<TextView>(R.id.tv_order_status_msg).apply {
                    // The server message wins whenever it has text; a null remarks object, a null
                    // message or an empty message all fall back to the description mapped from the
                    // status.
                    text = if (data.remarks?.message.isNullOrEmpty()) {
                        data.status.getOrderStatus().getDescriptionByOrderStatus(context)
                    } else {
                        data.remarks?.message
                    }
                }
                // Recycled views: restore the inflated label colour and line visibility first.
                findViewById<TextView>(R.id.tv_order_status_lbl).setTextColor(defaultLblColors)
                // This must run before the status checks below, or a row recycled from a completed
                // entry would keep its hidden lines and green label.
                findViewById<ImageView>(R.id.iv_order_status_line1).visibility = defaultLine1Visibility
                findViewById<ImageView>(R.id.iv_order_status_line2).visibility = defaultLine2Visibility
                // if status is completed or refunded, show a green label and hide the status lines
                if (data.status.getOrderStatus().isTransactionCompleted()) {
                    findViewById<TextView>(R.id.tv_order_status_lbl)
                        .setTextColor(context.getColor(R.color.lykashop_shipment_status_green))
                    findViewById<ImageView>(R.id.iv_order_status_line2).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_order_status_line1).visibility = View.GONE
                }
                // if status is refund failed change the color
                if (data.status.getOrderStatus().isRefundFailed()) {
                    findViewById<TextView>(R.id.tv_order_status_lbl)
                        .setTextColor(context.getColor(R.color.red_text))
                }
                // With three entries, positions 0 and 1 always get the dotted connector, while
                // position 2 gets it only when its status is COMPLETED or REFUNDED.
                if (pos < orderStatusList.size -1 || data.status.getOrderStatus().isTransactionCompleted()) {
                    findViewById<ImageView>(R.id.iv_order_status_line2).setImageResource(R.drawable.dotted_blue)
                }

                // date
                data.createdAt?.toISO860Date()?.toGMT8Date()?.to12HourFormat()?.let {
                    findViewById<TextView>(R.id.tv_order_status_date).setText(it)
                }

        }
    }

    // status
    private fun DigitalGoodsOrderStatusType.isTransactionCompleted()
        = this == DigitalGoodsOrderStatusType.COMPLETED
            || this == DigitalGoodsOrderStatusType.REFUNDED

    /**
     * Only REFUND_FAILED matches; bind uses this to turn the label red.
     */
    private fun DigitalGoodsOrderStatusType.isRefundFailed()
            = this == DigitalGoodsOrderStatusType.REFUND_FAILED
}
