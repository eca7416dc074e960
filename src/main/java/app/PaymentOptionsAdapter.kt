/*
 * Lists payment options in a RecyclerView and reports which one the user tapped. Callers append
 * with addItems or reset with clearItems, and each holder binds a logo and a name. Taps resolve
 * the row's current position into the items list before calling the listener.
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
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.model.logoByType

class PaymentOptionsAdapter(val context: Context, val clickListener: OnPaymentOptionClickListener) : RecyclerView.Adapter<PaymentOptionsAdapter.PaymentOptionViewHolder>() {

    /**
     * The inflater is created lazily from the constructor's context on the first
     * onCreateViewHolder.
     */
    private val inflater: LayoutInflater? by lazy { LayoutInflater.from(context) }
    private val items = mutableListOf<BuyGemsPaymentOptions>()

    fun addItems(newData: List<BuyGemsPaymentOptions>) {
        // Only the appended range is announced. With 3 existing items and 2 new ones, this
        // notifies positions 3 to 4.
        val insertPos = items.size
        items.addAll(newData)
        notifyItemRangeInserted(insertPos, newData.size)
    }

    fun clearItems() {
        items.clear()
        // Clearing announces a full data change rather than a range removal.
        notifyDataSetChanged()
    }

    fun hasItems() = items.size > 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        return PaymentOptionViewHolder(inflater!!.inflate(com.belsarel.R.layout.item_adapter_buy_gem_eplayment_option, parent, false))
    }

    override fun onBindViewHolder(holder: PaymentOptionsAdapter.PaymentOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class PaymentOptionViewHolder : RecyclerView.ViewHolder {

        private val ivLogo: ImageView
        private val tvName: TextView

        constructor(view: View) : super(view) {
            ivLogo = itemView.findViewById(R.id.iv_logo)
            tvName = itemView.findViewById(R.id.tv_name)

            val llAdapter = itemView.findViewById<LinearLayout>(R.id.ll_adapter)

            // The position is read when the tap happens, not when the holder is bound. Taps are
            // ignored while the holder has NO_POSITION.
            llAdapter.onClick {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) clickListener.onPaymentOptionClick(items[pos])
            }
        }

        fun bind(data: BuyGemsPaymentOptions) {
            // Always asks for the "square" logo variant.
            ivLogo.loadImage(data.logoByType("square"))
            tvName.text = data.name
        }
    }

    interface OnPaymentOptionClickListener {
        fun onPaymentOptionClick(option: BuyGemsPaymentOptions)
    }
}
