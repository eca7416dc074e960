/*
 * A RecyclerView adapter that draws a fixed list of status changes for a digital order as a
 * timeline of rows. Each row's raw status is turned by getOrderStatus into a
 * DigitalGoodsOrderStatusType, which sets the title, the fallback description, the label colour
 * and how the connector lines look. The list and context come in through the constructor and are
 * not changed here. bind also reads the size of the whole list so it can style every row except
 * the last one differently. Each holder saves the inflated defaults of its views so it can restore
 * them when the view is reused.
 */
package com.belsarel.mall.ui.gaming_pins.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.to12HourFormat
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsOrderStatusType
import com.belsarel.mall.ui.digitalgoods.utils.getOrderStatus
import com.belsarel.mall.ui.digitalgoods.utils.getDescriptionByOrderStatus
import com.belsarel.mall.ui.digitalgoods.utils.getTitleByOrderStatus
import com.belsarel.mall.util.extensions.toISO860Date
import kotlinx.android.synthetic.main.lykashop_item_digitalgoods_orderstatus.view.*

class GamingPinsOrderStatusHistoryAdapter(val orderStatusList: List<DigitalOrderStatus>, val context: Context) : RecyclerView.Adapter<GamingPinsOrderStatusHistoryAdapter.OrderStatusViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        return OrderStatusViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.lykashop_item_digitalgoods_orderstatus,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {
        holder.bind(orderStatusList[position], position)
    }

    override fun getItemCount(): Int = orderStatusList.size


    inner class OrderStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Captured once when the holder is created, before any bind has changed these views, so
         * they hold the layout's own values.
         */
        private val defaultLblColors = itemView.tv_order_status_lbl.textColors
        private val defaultLine1Visibility = itemView.iv_order_status_line1.visibility
        private val defaultLine2Visibility = itemView.iv_order_status_line2.visibility

        /**
         * Views are recycled, so the label colour and line visibility are restored to their
         * inflated values before each row applies its own settings.
         */
        fun bind(item: DigitalOrderStatus, i: Int) = with(itemView){
            itemView.iv_order_status_check.setImageResource(R.drawable.ic_check)
            itemView.tv_order_status_lbl.text = item.status.getOrderStatus().getTitleByOrderStatus(itemView.context)
            // A non-empty remarks message takes priority; when the message is null or empty, the
            // generic description for the status is shown instead.
            itemView.tv_order_status_msg.text = if (item.remarks?.message.isNullOrEmpty()) item.status.getOrderStatus().getDescriptionByOrderStatus(itemView.context) else item.remarks?.message

            itemView.tv_order_status_lbl.setTextColor(defaultLblColors)
            itemView.iv_order_status_line1.visibility = defaultLine1Visibility
            itemView.iv_order_status_line2.visibility = defaultLine2Visibility

            // Completed and refunded rows get a green label and hide both connector lines, which
            // overrides the restored defaults above.
            if (isTransactionCompleted(item.status.getOrderStatus())) {
                itemView.tv_order_status_lbl.setTextColor(this.context.getColor(R.color.lykashop_shipment_status_green))
                iv_order_status_line2.visibility = View.GONE
                iv_order_status_line1.visibility = View.GONE
            }

            // Refund-failed rows get a red label; this cannot clash with the green branch, because
            // no status satisfies both checks.
            if (isRefundFailed(item.status.getOrderStatus())) {
                itemView.tv_order_status_lbl.setTextColor(this.context.getColor(R.color.red_text))
            }

            // Every row except the last gets the dotted second line, and completed or refunded
            // rows get it even when they are last; for example, with 3 rows, positions 0 and 1
            // qualify by index.
            if (i < orderStatusList.size - 1 || isTransactionCompleted(item.status.getOrderStatus())) {
                itemView.iv_order_status_line2.setImageResource(R.drawable.dotted_blue)
            }

            // If any step in this date conversion chain returns null, the date view keeps whatever
            // text it already had.
            item.statusChangedOn?.toISO860Date()?.toGMT8Date()?.to12HourFormat()?.let {
                itemView.tv_order_status_date.text = it
            }
        }
    }

    // Completed and refunded both count as finished states for the colour and line styling in
    // bind.
    private fun isTransactionCompleted(status: DigitalGoodsOrderStatusType) = when (status) {
        DigitalGoodsOrderStatusType.COMPLETED, DigitalGoodsOrderStatusType.REFUNDED -> true
        else -> false
    }

    // Only REFUND_FAILED matches, and it selects the red label colour in bind.
    private fun isRefundFailed(status: DigitalGoodsOrderStatusType) = when (status) {
        DigitalGoodsOrderStatusType.REFUND_FAILED -> true
        else -> false
    }
}
