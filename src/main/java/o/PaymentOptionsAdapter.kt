/*
 * Shows payment options in a RecyclerView list, inflating a card for each and loading the option's
 * square logo into it with Glide. Callers fill the backing list with addItems or empty it with
 * clearItems, and each call notifies the adapter of its change. Tapping a card passes the item at
 * the holder's current position to the supplied click listener.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.model.logoByType

open class PaymentOptionsAdapter(
    val context: Context,
    val clickListener: OnItemClickListener
) : RecyclerView.Adapter<PaymentOptionsAdapter.PaymentOptionViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(data: BuyGemsPaymentOptions)
    }

    private val layoutInflater by lazy { LayoutInflater.from(context) }
    private val items = mutableListOf<BuyGemsPaymentOptions>()

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * New items go after the existing ones, so the inserted range starts at the old size: 3 items
     * plus 2 new ones notifies positions 3..4.
     */
    fun addItems(newData: List<BuyGemsPaymentOptions>) {
        val lastIndex = items.size
        items.addAll(newData)
        notifyItemRangeInserted(lastIndex, newData.size)
    }

    fun hasItems() = items.size > 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        return PaymentOptionViewHolder(layoutInflater!!.inflate(R.layout.item_adapter_buy_gem_payment_option, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class PaymentOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val logo = itemView.findViewById<ImageView>(R.id.iv_logo)

        init {
            itemView.findViewById<CardView>(R.id.ll_adapter).onClick {
                // NO_POSITION is skipped because the holder may not match any item while the list
                // is changing.
                if (adapterPosition != RecyclerView.NO_POSITION) clickListener.onItemClick(items[adapterPosition])
            }
        }

        fun bind(data: BuyGemsPaymentOptions) {
            Glide.with(context)
                .load(data.logoByType("square"))
                .fitCenter()
                .placeholder(R.color.white)
                .error(R.color.white)
                .into(logo)
        }
    }
}
