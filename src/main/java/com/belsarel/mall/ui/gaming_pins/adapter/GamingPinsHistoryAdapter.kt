/*
 * A RecyclerView adapter that shows a paged list of gaming-pin orders, where a null entry in the
 * backing list stands for a spinner row. Callers append pages with insertGamingPins, show and hide
 * the spinner with addLoadingView and removeLoadingView, and clear everything with resetData.
 * getItemViewType turns each entry into a view-type ordinal, onCreateViewHolder picks the layout
 * from that ordinal, and only order rows are bound. loadingPosition is the shared state that
 * remembers where the null was placed, and taps on order rows are passed to the optional
 * Interaction.
 */
package com.belsarel.mall.ui.gaming_pins.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.GamingPinsOrderDataModel
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.mall.util.extensions.toTwoDecimal
import kotlinx.android.synthetic.main.ordered_gaming_pins_history_item.view.*
import java.util.Locale

class GamingPinsHistoryAdapter(
    private val interaction: Interaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // a null entry stands for the loading row
    private val orderList: MutableList<GamingPinsOrderDataModel?> = mutableListOf()
    /**
     * Index of the placeholder null in orderList, or -1 when there is none; addLoadingView sets it
     * and removeLoadingView clears it.
     */
    private var loadingPosition = -1

    companion object {
        /**
         * The ordinals of these constants are the integer view types, so LOADING is 0 and ITEM is
         * 1; reordering them changes the values that getItemViewType and onCreateViewHolder
         * exchange.
         */
        enum class GamingPinsOrderViewType {
            LOADING, ITEM
        }
    }

    /**
     * A notification is sent only when entries were actually removed; loadingPosition is left
     * unchanged here.
     */
    fun resetData(){
        if (orderList.isNotEmpty()){
            orderList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Rows are appended at the current end, after a loading row if one is still present, and the
     * old size becomes the start of the range; for example, 10 existing entries plus 5 new ones
     * notify positions 10 to 14.
     */
    fun insertGamingPins(gamingPinstransactionList: List<GamingPinsOrderDataModel>) {
        if (gamingPinstransactionList.isEmpty())
            return

        val size = orderList.size
        orderList.addAll(gamingPinstransactionList)
        notifyItemRangeInserted(size, gamingPinstransactionList.size)
    }

    /**
     * The isLoading guard keeps at most one placeholder from being added through this method.
     */
    fun addLoadingView() {
        if (!isLoading()) {
            orderList.add(null)
            loadingPosition = orderList.size - 1
            notifyItemInserted(loadingPosition)
        }
    }

    /**
     * The size check stops a stored index that now points past the end of the list from counting
     * as a live loading row.
     */
    fun isLoading() = loadingPosition != -1 && loadingPosition < orderList.size

    fun removeLoadingView() {
        if (isLoading()) {
            // The slot is checked for null before removal, so an order that now sits at that index
            // is not removed; the index is reset to -1 in either case.
            if (orderList[loadingPosition] == null) {
                orderList.removeAt(loadingPosition)
                notifyItemRemoved(loadingPosition)
            }
            loadingPosition = -1
        }
    }

    private fun getItem(position: Int): GamingPinsOrderDataModel? {
        return orderList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == GamingPinsOrderViewType.ITEM.ordinal)
            OrderHistoryItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ordered_gaming_pins_history_item,
                    parent,
                    false
                )
            )
        else
            LoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.loading_item,
                    parent,
                    false
                )
            )

    override fun getItemCount(): Int {
        // Both branches give the list size, so an empty list reports 0 rows.
        return if (orderList.isNotEmpty()) orderList.size else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind, so only order holders are handled.
        when (holder) {
            is OrderHistoryItemViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            null -> {
                GamingPinsOrderViewType.LOADING.ordinal
            }
            else -> {
                GamingPinsOrderViewType.ITEM.ordinal
            }
        }
    }

    inner class OrderHistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The flag image is loaded before the null check, so it is set even for a null model;
         * every other field is skipped when the model is null.
         */
        fun bind(model: GamingPinsOrderDataModel?) = model.let { item ->
            itemView.totalPaymentFlagImageView.loadFlag()
            item?.let { orderModel ->
                itemView.setOnClickListener { interaction?.onItemSelected(adapterPosition, orderModel) }
                itemView.tv_reference_number.text = orderModel.orderReferenceNumber.shortenedOrderId()
                itemView.tv_vendor_name.text = orderModel.productVendor

                itemView.tv_account_number.text = itemView.context.getString(
                    R.string.lykamall_phone_number_message,
                    orderModel.recipientAccountNumber
                )

                with(itemView.tv_gem_price) {
                    text = "-${orderModel.productPrice?.toTwoDecimal()}"
                }

                itemView.tv_product_code.text = orderModel.productCode ?: ""

                itemView.iv_digital_icon.loadPhysicalImage(orderModel.imageUrl)

                itemView.tv_date.text = itemView.context.getString(
                    R.string.lykamall_transaction_date_message,
                    orderModel.updatedAt?.getDate("dd MMMM yyyy h:mm aaa")
                )

                // CANCELED and REFUND_FAILED get fixed string resources and return false; any
                // other status shows its raw name reformatted, for example FOR_PROCESSING becomes
                // for_processing, then For_processing, then For processing.
                val isShowStatusDetails = when (orderModel.status) {
                    DigitalStatus.CANCELED.name,
                    DigitalStatus.REFUND_FAILED.name -> {
                        itemView.tv_status.text = itemView.context.getString(
                            when (orderModel.status) {
                                DigitalStatus.CANCELED.name -> R.string.lykashop_top_up_failed
                                else -> R.string.lykashop_order_list_processing
                            }
                        )
                        false
                    }
                    else -> {
                        itemView.tv_status.text = orderModel.status?.lowercase(Locale.getDefault())?.capitalize()?.replace("_", " ")
                        true
                    }
                }

                // The refund-status view is shown only for the two statuses that got fixed text
                // above.
                itemView.tv_refund_status.visibility = if (isShowStatusDetails) View.GONE else View.VISIBLE

                val isForProccessingState = orderModel.status == DigitalStatus.FOR_PROCESSING.name ||
                        orderModel.status == DigitalStatus.ORDER_PLACED.name ||
                        orderModel.status == DigitalStatus.REFUND_FAILED.name

                // COMPLETED and REFUNDED use the completed colour; FOR_PROCESSING, ORDER_PLACED,
                // REFUND_FAILED and PROCESSING_REFUND use the processing colour; anything else,
                // including CANCELED and a null status, uses the failed colour.
                val statusColor = when {
                    orderModel.status == DigitalStatus.COMPLETED.name ||
                            orderModel.status == DigitalStatus.REFUNDED.name -> R.color.lykashop_digital_order_status_completed
                    isForProccessingState || orderModel.status == DigitalStatus.PROCESSING_REFUND.name -> R.color.lykashop_digital_order_status_processing
                    else -> R.color.lykashop_digital_order_status_failed
                }
                itemView.tv_status.setTextColor(
                    ActivityCompat.getColor(
                        itemView.context,
                        statusColor
                    )
                )
            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Implemented by the host so it receives the tapped row's position and its non-null order.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: GamingPinsOrderDataModel)
    }
}
