/*
 * Shows a paged list of bills transactions, with an optional loading row at the end. The list
 * holds nullable entries: a null entry marks the loading row and maps to the LOADING ordinal, and
 * anything else maps to ITEM, which selects either the history row layout or the loading layout.
 * Callers append pages with insertBillsOrder, wrap a fetch with addLoadingView and
 * removeLoadingView, and clear the list with resetData; loadingPosition remembers where the null
 * entry sits. Tapping a row reports its position and model through the optional Interaction.
 */
package com.belsarel.mall.ui.billspayment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.repository.model.BillsTransactionDataModel
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.mall.util.extensions.toTwoDecimal

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

class BillsOrderHistoryAdapter(
    private val interaction: Interaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val orderList: MutableList<BillsTransactionDataModel?> = mutableListOf()
    /**
     * This is the index of the null loading entry, or NO_POSITION when there is none; an index
     * past the list end also counts as not loading in isLoading.
     */
    private var loadingPosition: Int = RecyclerView.NO_POSITION

    companion object {
        /**
         * Only the ordinals of this enum serve as view types, so LOADING is 0 and ITEM is 1.
         */
        enum class BillsOrderViewType {
            LOADING, ITEM
        }
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
        private const val LOADING_ID = "123456789"
    }

    /**
     * A notify call is made only when rows were actually removed; loadingPosition is left as it
     * is, and isLoading then reads false because the list is empty.
     */
    fun resetData() {
        if(orderList.isNotEmpty()) {
            orderList.clear()
            this.notifyDataSetChanged()
        }
    }

    /**
     * Empty input returns early so no zero-length insert is reported. The range starts at the old
     * size: with 10 rows and 5 new items, positions 10 to 14 are reported, placed after any
     * loading row still in the list.
     */
    fun insertBillsOrder(billsTransactionList: List<BillsTransactionDataModel>){
        if(billsTransactionList.isEmpty()){
            return
        }
        val init = orderList.size
        orderList.addAll(billsTransactionList)
        this.notifyItemRangeInserted(init, billsTransactionList.size)
    }

    fun addLoadingView() {
        // The isLoading guard keeps repeated calls from adding more than one loading row.
        if (!isLoading()) {
            // a null entry stands for the loading row
            orderList.add(null)
            // The new last index is stored in loadingPosition before notifying; with 7 orders, the
            // null entry goes in at index 7.
            notifyItemInserted(orderList.size.minus(1).also {
                loadingPosition = it
            })
        }
    }

    fun isLoading(): Boolean {
        loadingPosition.let {
            return it != RecyclerView.NO_POSITION && it < orderList.size
        }
    }

    /**
     * The row is removed only if the entry at loadingPosition is still null, so a real order now
     * at that index is kept; the position is cleared in either case.
     */
    fun removeLoadingView() {
        if (isLoading()) {
            if (orderList[loadingPosition] == null) {
                orderList.removeAt(loadingPosition)
                notifyItemRemoved(loadingPosition)
            }
            loadingPosition = RecyclerView.NO_POSITION
        }
    }

    private fun getItem(position: Int): BillsTransactionDataModel? {
        return orderList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BillsOrderViewType.ITEM.ordinal -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ordered_bills_history_item, parent, false)
                OrderHistoryItemViewHolder(itemView)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.loading_item, parent, false)
                LoadingViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int = orderList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind; only history rows are filled in.
        when (holder) {
            is OrderHistoryItemViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) {
            BillsOrderViewType.LOADING.ordinal
        } else {
            BillsOrderViewType.ITEM.ordinal
        }
    }

    inner class OrderHistoryItemViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(model: BillsTransactionDataModel?) = view.run {
            // The flag image is loaded on every bind, even when model is null.
            this.findViewById<CircleImageView>(R.id.totalPaymentFlagImageView).loadFlag()
            // adapterPosition is read at click time, so the reported index follows later inserts
            // and removals; a null model is reported as a new empty BillsTransactionDataModel.
            this.setOnClickListener {
                interaction?.onItemSelected(adapterPosition, model ?: BillsTransactionDataModel())
            }
            model?.let {
                this.findViewById<TextView>(R.id.tv_reference_number).text =  model.orderReferenceNumber?.shortenedOrderId().orEmpty()
                this.findViewById<TextView>(R.id.tv_account_number).text = "Account Number: ${model.accountNumber}"
                this.findViewById<TextView>(R.id.tv_gem_price).text =
                    "-" + model.totalAmount?.toTwoDecimal()
                // The vendor name and logo are set only when billsTransaction is present;
                // otherwise those views are left untouched.
                model.billsTransaction?.let {
                    this.findViewById<TextView>(R.id.tv_vendor_name).text = it.name
                    this.findViewById<ImageView>(R.id.iv_digital_icon).loadPhysicalImage(it.logo)
                }
                this.findViewById<TextView>(R.id.tv_date).text = view.context.getString(
                    R.string.lykamall_transaction_date_message,
                model.createdAt?.getDate("dd MMMM yyyy h:mm aaa")
                )

                // CANCELED shows the failed top-up text and REFUND_FAILED shows the processing
                // text, and both reveal the refund status view. Any other status is title-cased,
                // for example FOR_PROCESSING becomes for_processing, then For_processing, then For
                // processing, and the refund view is hidden.
                model.orderStatus?.let { orderStatus ->
                    val status: String? = orderStatus.status
                    if (status == DigitalStatus.CANCELED.name) {
                        view.context.getString(R.string.lykashop_top_up_failed).let { refundStatus ->
                            this.findViewById<TextView>(R.id.tv_status).text = refundStatus
                        }
                        this.findViewById<TextView>(R.id.tv_refund_status).visibility = View.VISIBLE
                    } else if (status == DigitalStatus.REFUND_FAILED.name) {
                        view.context.getString(R.string.lykashop_order_list_processing).let { refundStatus ->
                            this.findViewById<TextView>(R.id.tv_status).text = refundStatus
                        }
                        this.findViewById<TextView>(R.id.tv_refund_status).visibility = View.VISIBLE
                    } else {
                        this.findViewById<TextView>(R.id.tv_status).text = status?.lowercase(Locale.US)?.capitalize()?.replace("_", " ")
                            ?: ""
                        this.findViewById<TextView>(R.id.tv_refund_status).visibility = View.GONE
                    }
                    // COMPLETED and REFUNDED use the completed color, and four in-progress
                    // statuses, including REFUND_FAILED, use the processing color. Everything
                    // else, including CANCELED and a null status, gets the failed color.
                    this.findViewById<TextView>(R.id.tv_status).setTextColor(
                        ActivityCompat.getColor(
                            view.context,
                            if (status == DigitalStatus.COMPLETED.name || status == DigitalStatus.REFUNDED.name) R.color.lykashop_digital_order_status_completed
                            else if (status == DigitalStatus.FOR_PROCESSING.name || status == DigitalStatus.ORDER_PLACED.name || status == DigitalStatus.REFUND_FAILED.name || status == DigitalStatus.PROCESSING_REFUND.name) R.color.lykashop_digital_order_status_processing
                            else R.color.lykashop_digital_order_status_failed
                        )
                    )
                }
            }
        }
    }

    /**
     * This holder only wraps the loading layout; nothing is bound to it.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * The callback receives the row's adapter position and its model, which is never null.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: BillsTransactionDataModel)
    }
}
