/*
 * Lists refund history entries, with the whole list replaced on each update. Each row works out a
 * total as the SKU total price times the quantity, then describes it either as a product refund
 * naming the product or as a shipping fee refund, and shows the amount, date and a flag image.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.ui.grocery.model.RefundDataModel
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toTwoDecimal
import de.hdodenhof.circleimageview.CircleImageView

class GroceryRefundAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val refundItem = mutableListOf<RefundDataModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RefundViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykamall_refund_history_item, parent, false)
        )
    }

    override fun getItemCount() = refundItem.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RefundViewHolder) {
            holder.bind(refundItem[position])
        }
    }

    /**
     * Clears before adding, so each call replaces the list entirely and rebinds every row.
     */
    fun insertRefundItems(list: List<RefundDataModel>) {
        refundItem.clear()
        refundItem.addAll(list)
        notifyDataSetChanged()
    }

    inner class RefundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: RefundDataModel) {
            with(itemView) {
                // A null price counts as 0.0 and a null quantity as 1: a price of 2.5 with
                // quantity 4 gives 10.0, and with a null quantity gives 2.5.
                val totalSkuPrice = (item.skuTotalPrice ?: 0.0) * (item.quantity ?: 1)

                this.findViewById<TextView>(R.id.tv_refund_description).text =
                    if (item.productId != null && item.productId!!.isNotEmpty()) {
                        context.getString(
                            R.string.lykamall_refund__gem_message,
                            totalSkuPrice.toFloat(),
                            item.productName
                        )
                    } else {
                        context.getString(
                            R.string.lykamall_shipping_fee_refund_message,
                            totalSkuPrice.toFloat()
                        )
                    }
                this.findViewById<TextView>(R.id.tv_refunded_amount).text =
                    "+${totalSkuPrice.toTwoDecimal()}"
                // A null updatedAt leaves the date blank instead of failing.
                this.findViewById<TextView>(R.id.tv_refunded_date).text =
                    item.updatedAt?.getDate("dd MMMM yyyy h:mm aaa") ?: ""

                val flag: CircleImageView = this.findViewById(R.id.refundFlagImageView)
                flag.loadFlag()
            }
        }
    }
}
