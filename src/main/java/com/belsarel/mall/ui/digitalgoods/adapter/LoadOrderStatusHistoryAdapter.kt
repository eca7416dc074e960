/*
 * Renders a fixed list of digital-goods order status entries as a vertical timeline, one row per
 * entry with a check icon, title, message, timestamp and two connector lines. The list is given to
 * the constructor and read by position in onBindViewHolder and getItemCount. bind maps each raw
 * status through getOrderStatus to a DigitalGoodsOrderStatusType, then uses isTransactionCompleted
 * and isRefundFailed to choose label colour and connector visibility. Each row's styling is first
 * reset to the inflated defaults, so the outcome depends only on its own entry and position.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.R.id as ViewIdRes
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.core.extensions.to12HourFormat
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsOrderStatusType
import com.belsarel.mall.ui.digitalgoods.utils.getOrderStatus
import com.belsarel.mall.ui.digitalgoods.utils.getTitleByOrderStatus
import com.belsarel.mall.ui.digitalgoods.utils.getDescriptionByOrderStatus
import com.belsarel.mall.util.extensions.toISO860Date

class LoadOrderStatusHistoryAdapter(
    val orderStatusList: List<DigitalOrderStatus>,
    val context: Context
) : RecyclerView.Adapter<LoadOrderStatusHistoryAdapter.OrderStatusViewHolder>() {
    /**
     * Inner so bind can read orderStatusList and the adapter's private status helpers.
     */
    inner class OrderStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read once at holder creation, when the row still holds its layout values; bind restores
         * these before restyling a reused row.
         */
        private val defaultLblColors = itemView.findViewById<TextView>(ViewIdRes.tv_order_status_lbl).textColors
        private val defaultLine1Visibility = itemView.findViewById<ImageView>(ViewIdRes.iv_order_status_line1).visibility
        private val defaultLine2Visibility = itemView.findViewById<ImageView>(ViewIdRes.iv_order_status_line2).visibility

        fun bind(item: DigitalOrderStatus, i: Int): Unit? {
            itemView.findViewById<ImageView>(ViewIdRes.iv_order_status_check)
                .setImageResource(R.drawable.ic_check)

            itemView.findViewById<TextView>(ViewIdRes.tv_order_status_lbl).let { tvStatusLbl ->
                tvStatusLbl.text = item.status.getOrderStatus()
                    .getTitleByOrderStatus(itemView.context)
                // A remarks message wins; when remarks is null or its message is null or empty,
                // the status's stock description is shown.
                itemView.findViewById<TextView>(ViewIdRes.tv_order_status_msg).text =
                    if (item.remarks?.message.isNullOrEmpty()) {
                        item.status.getOrderStatus()
                            .getDescriptionByOrderStatus(itemView.context)
                    } else {
                        item.remarks?.message
                    }
                // Recycled views: restore the inflated label colour and line visibility first.
                tvStatusLbl.setTextColor(defaultLblColors)
                itemView.findViewById<ImageView>(ViewIdRes.iv_order_status_line1).visibility =
                    defaultLine1Visibility
                itemView.findViewById<ImageView>(ViewIdRes.iv_order_status_line2).visibility =
                    defaultLine2Visibility
                // COMPLETED and REFUNDED end the timeline, so the label turns green and both
                // connector lines are hidden.
                if (isTransactionCompleted(item.status.getOrderStatus())) {
                    tvStatusLbl.setTextColor(itemView.context.getColor(R.color.lykashop_shipment_status_green))
                    itemView.findViewById<ImageView>(ViewIdRes.iv_order_status_line2).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(ViewIdRes.iv_order_status_line1).visibility =
                        View.GONE
                }

                // REFUND_FAILED is not a final state here, so its connector lines stay visible and
                // only the label turns red.
                if (isRefundFailed(item.status.getOrderStatus())) {
                    tvStatusLbl.setTextColor(itemView.context.getColor(R.color.red_text))
                }

                // With three entries, positions 0 and 1 get the dotted connector; position 2 gets
                // it only if it is completed or refunded.
                if (i < orderStatusList.size - 1 || isTransactionCompleted(item.status.getOrderStatus())) {
                    itemView.findViewById<ImageView>(ViewIdRes.iv_order_status_line2)
                        .setImageResource(R.drawable.dotted_blue)
                }
            }
            // The date text is set only when statusChangedOn exists and each conversion returns
            // non-null; otherwise the date view is left as it was and null is returned. The result
            // is unused by onBindViewHolder.
            return item.statusChangedOn?.let {
                // The timestamp string is parsed with toISO860Date, then passed through toGMT8Date
                // and to12HourFormat to get the displayed text.
                it.toISO860Date()
                    ?.toGMT8Date()
                    ?.to12HourFormat()
                    ?.let { formattedDate ->
                        itemView.findViewById<TextView>(ViewIdRes.tv_order_status_date).text =
                            formattedDate
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        return OrderStatusViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykashop_item_digitalgoods_orderstatus, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {
        // The position is passed so bind can tell whether this entry is the last one.
        holder.bind(orderStatusList[position],position)
    }

    override fun getItemCount(): Int = orderStatusList.size

    /**
     * Final states that close the timeline.
     */
    private fun isTransactionCompleted(type: DigitalGoodsOrderStatusType) =
        when (type) {
            DigitalGoodsOrderStatusType.COMPLETED,
            DigitalGoodsOrderStatusType.REFUNDED -> true
            else -> false
        }


    private fun isRefundFailed(type: DigitalGoodsOrderStatusType) =
        when (type) {
            DigitalGoodsOrderStatusType.REFUND_FAILED -> true
            else -> false
        }
}
