/*
 * Feeds a RecyclerView with a paged list of digital orders, where a null entry in the backing list
 * stands for a loading row. Callers append pages with insertDigitalOrder and surround each fetch
 * with addLoadingView and removeLoadingView. getItemViewType turns a null entry into the loading
 * type, which onCreateViewHolder maps to the spinner layout, and maps every other entry to an
 * order row. OrderHistoryItemViewHolder fills each order row from the model's fields and reports
 * taps through the optional Interaction.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.model.DigitalLoadDataModel
import com.belsarel.mall.ui.digitalgoods.DigitalVendors
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.util.extensions.getVendorLogo
import com.belsarel.mall.util.extensions.isValidPhoneNumber
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.mall.util.extensions.toTwoDecimal

import kotlinx.android.synthetic.main.ordered_digital_history_item.view.*

import java.util.Locale

/**
 * Orders and loading placeholders share one list, so the positions the RecyclerView reports index
 * straight into orderList.
 */
class DigitalOrderHistoryAdapter(private val interaction: Interaction? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Only the ordinals are used, as view type ints: LOADING is 0 and ITEM is 1.
         */
        enum class DigitalOrderViewType { LOADING, ITEM }
    }

    private val orderList = arrayListOf<DigitalLoadDataModel?>()
    /**
     * Index of the null placeholder added by addLoadingView, or -1 when none is tracked.
     */
    private var loadingPosition = -1

    interface Interaction {
        /**
         * position is the holder's adapterPosition at the moment of the tap.
         */
        fun onItemSelected(position: Int, item: DigitalLoadDataModel)
    }

    /**
     * Skips the notify call when the list is already empty. loadingPosition is left as it is, and
     * isLoading treats it as stale once the list is shorter than it.
     */
    fun resetData() {
        if(orderList.isNotEmpty()){
            orderList.clear()
            notifyDataSetChanged()
        }
    }

    fun insertDigitalOrder(digitalOrderList: List<DigitalLoadDataModel>){
        // An empty page changes nothing and sends no notification.
        if(digitalOrderList.isNullOrEmpty()) return
        val initPosition = orderList.size
        orderList.addAll(digitalOrderList)
        // The page is appended after everything already present, including a trailing placeholder.
        // For example, 10 orders plus a placeholder followed by a page of 5 puts the new orders at
        // 11 to 15.
        notifyItemRangeInserted(initPosition, digitalOrderList.size)
    }

    fun addLoadingView(){
        // The guard stops a second placeholder from being added while one is tracked.
        if (!isLoading()) {
            orderList.add(null)
            // For example, with 10 orders the null lands at index 10 and loadingPosition becomes
            // 10.
            loadingPosition = orderList.size - 1
            notifyItemInserted(loadingPosition)
        }
    }

    fun isLoading(): Boolean {
        // The bounds check makes a position left over after the list shrank read as not loading.
        return loadingPosition != -1 && loadingPosition < orderList.size
    }

    fun removeLoadingView(){
        if (isLoading()) {
            // Removes the entry only if that index still holds a null, so an order that has moved
            // into it stays. The tracked index is cleared either way.
            if(orderList[loadingPosition] == null){
                orderList.removeAt(loadingPosition)
                notifyItemRemoved(loadingPosition)
            }
            loadingPosition = -1
        }
    }

    private fun getItem(position: Int): DigitalLoadDataModel? = orderList[position]

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return if(viewType == DigitalOrderViewType.ITEM.ordinal){
            OrderHistoryItemViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.ordered_digital_history_item,
                    parent,
                    false)
            )
        }
        else{
            LoadingViewHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.loading_item,
                        parent,
                        false)
            )
        }
    }

    override fun getItemCount(): Int {
        return if (!orderList.isNullOrEmpty()) orderList.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is OrderHistoryItemViewHolder) {
            // Loading rows need no binding.
            holder.bind(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry is the loading placeholder.
        return if(getItem(position) == null) DigitalOrderViewType.LOADING.ordinal
        else DigitalOrderViewType.ITEM.ordinal
    }

    inner class OrderHistoryItemViewHolder(
        private val view: View
    ):RecyclerView.ViewHolder(view){

        /**
         * Returns null when model is null, but only after the flag is loaded and the click
         * listener is set. Such a row therefore stays clickable and sends an empty
         * DigitalLoadDataModel.
         */
        fun bind(model: DigitalLoadDataModel?): Unit? = with(view) {

            totalPaymentFlagImageView.loadFlag()

            // adapterPosition is read when the row is tapped, so it reflects inserts and removals
            // made since binding.
            view.setOnClickListener {
                interaction?.onItemSelected(
                    position = adapterPosition,
                    item = model ?: DigitalLoadDataModel()
                )
            }

            if(model != null) {

                tv_reference_number.text = model.orderReferenceNumber?.shortenedOrderId().toString()
                tv_vendor_name.text = (model.productVendor ?: "")
                tv_price.text = ((model.productPrice ?: 0).toString())
                // When the number is present, isValidPhoneNumber picks between the phone message
                // and the account message, and either one has the number filled in.
                tv_account_number.text = model.recipientAccountNumber?.let {
                    tv_account_number.context.getString(if (it.isValidPhoneNumber()) R.string.lykamall_phone_number_message else R.string.lykamall_account_number_message,
                        it)
                }

                tv_date.text = context.getString(
                    R.string.lykamall_transaction_date_message,
                    model.createdAt?.getDate("dd MMMM yyyy h:mm aaa"))

                tv_gem_price.text = "-" + model.productPriceAsDouble().toTwoDecimal()

                model.productVendor?.let {
                    iv_digital_icon.getVendorLogo(it)
                }

                // The refund status stays visible only for failed top-ups and failed refunds
                var showRefunSection = true

                // An empty status is shown as a failed top-up, the same as CANCELED.
                if (model.status == DigitalStatus.CANCELED.name || model.status.isEmpty()) {
                    tv_status.text = context.getString(R.string.lykashop_top_up_failed)
                } else if(model.status == DigitalStatus.REFUND_FAILED.name){
                    tv_status.text = context.getString(R.string.lykashop_order_list_processing)
                }
                else {
                    // For example, FOR_PROCESSING becomes for_processing, then For_processing,
                    // then For processing.
                    tv_status.text = model.status.lowercase(Locale.US).capitalize().replace("_", " ")
                    showRefunSection = false
                }

                tv_refund_status.visibility = if(showRefunSection) View.VISIBLE else View.GONE

                // The colour is chosen from the raw status independently of the text above.
                // REFUND_FAILED gets the processing colour, while CANCELED, an empty status and
                // any unlisted status all fall to the failed colour.
                tv_status.setTextColor(ActivityCompat.getColor(context, when {
                    model.status == DigitalStatus.COMPLETED.name || model.status == DigitalStatus.REFUNDED.name -> {
                        R.color.lykashop_digital_order_status_completed
                    }
                    model.status == DigitalStatus.FOR_PROCESSING.name || model.status == DigitalStatus.ORDER_PLACED.name || model.status == DigitalStatus.REFUND_FAILED.name || model.status == DigitalStatus.PROCESSING_REFUND.name -> {
                        R.color.lykashop_digital_order_status_processing
                    }
                    model.status == DigitalStatus.CANCELED.name -> {
                        R.color.lykashop_digital_order_status_failed
                    }
                    else -> {
                        R.color.lykashop_digital_order_status_failed
                    }
                }))
            } else null
        }
    }

    inner class LoadingViewHolder(
        view: View
    ):RecyclerView.ViewHolder(view)

    /**
     * Maps a vendor name to a fixed remote image address by comparing it exactly, and case
     * sensitively, with the load and utility enum names.
     */
    fun eLoadTypeImage(vendorName: String):String{
        return if(vendorName == DigitalVendors.Load.TM.name) {
            "https://primer.com.ph/business/wp-content/uploads/sites/9/2016/09/TM.png"
        }else if(vendorName == DigitalVendors.Load.GLOBE.name){
            "https://assets.change.org/photos/6/an/ac/fTanaCFhOEjHMAH-800x450-noPad.jpg"
        }else if(vendorName == DigitalVendors.Load.SMART.name){
            "https://images.hardwarezone.com/upload/files/2017/03/48c8934127.jpg"
        }else if(vendorName == DigitalVendors.Load.TNT.name){
            "https://pngimage.net/wp-content/uploads/2018/06/talk-n-text-png-4.png"
        }else if(vendorName == DigitalVendors.Load.SUN.name){
            "https://dominguezmarketing.net/wp-content/uploads/2013/11/Sun-Cellular-logo.jpg"
        }
        else if(vendorName == DigitalVendors.Utility.CIGNAL.name){
        "https://1.bp.blogspot.com/-JLAqaK94rt4/XfLnxCjenZI/AAAAAAAAE3k/6lRgjMt18CUR_pTW-DKFrvymFsr5dKzkACLcBGAsYHQ/s1600/cignal.jpeg"
        }
        else if(vendorName == DigitalVendors.Utility.MERALCO.name){
            "https://d346xxcyottdqx.cloudfront.net/wp-content/uploads/2017/11/Meralco.jpg"
        }
        else if(vendorName == DigitalVendors.Utility.PLDT.name){
            "https://is1-ssl.mzstatic.com/image/thumb/Purple118/v4/c0/8e/8b/c08e8b29-2d54-07b1-aa2c-8b9410d74fc6/source/512x512bb.jpg"
        }
        else{
            // Any name that matches none of the branches yields a bare slash.
            return  "/"
        }
    }

}
