/*
 * Shows payment options in a RecyclerView, one inflated row per option with its logo and name. The
 * adapter owns its item list: callers fill it with addItems and empty it with clear, and each
 * change sends the matching RecyclerView notification. A row tap looks up the item at the holder's
 * current position and passes it to the listener supplied at construction.
 */
package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.model.logoByType

class PaymentOptionAdapter(
    val context: Context,
    val clickListener: OnPaymentOptionClickListener
) : RecyclerView.Adapter<PaymentOptionAdapter.PaymentOptionViewHolder>() {

    /**
     * The inflater is built from the context on first use and reused for every row after that.
     */
    private val inflaterHolder = lazy { LayoutInflater.from(context) }
    private val items: MutableList<BuyGemsPaymentOptions> = arrayListOf()

    private fun inflater(): LayoutInflater = inflaterHolder.value

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Only the new range is announced: with 3 items held and 2 added, the insertion is reported at
     * position 3 with count 2.
     */
    fun addItems(newData: List<BuyGemsPaymentOptions>) {
        val oldSize = items.size
        items.addAll(newData)
        notifyItemRangeInserted(oldSize, newData.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        return inflater().inflate(R.layout.item_adapter_buy_gem_payment_option_via_chat, parent, false)
            .let { PaymentOptionViewHolder(it) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        val data = items[position]
        holder.bind(data)
    }

    inner class PaymentOptionViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        private val logo: ImageView = itemView.findViewById(R.id.iv_logo)
        private val name: TextView = itemView.findViewById(R.id.tv_name)

        init {
            itemView.findViewById<LinearLayout>(R.id.ll_adapter).onClick {
                // adapterPosition is -1 when the holder has no position, and it can point past the
                // end after clear; getOrNull turns both cases into null, so such a tap does
                // nothing.
                val item = items.getOrNull(adapterPosition)
                if (item != null) clickListener.onPaymentOptionClick(item)
            }
        }

        /**
         * Glide loads the option's rectangle logo into the recycled ImageView, which replaces
         * whatever the previous bound item showed.
         */
        fun bind(data: BuyGemsPaymentOptions) {
            Glide.with(context)
                .load(data.logoByType("rectangle"))
                .into(logo)
            name.text = data.name
        }
    }

    interface OnPaymentOptionClickListener {
        fun onPaymentOptionClick(option: BuyGemsPaymentOptions)
    }
}
