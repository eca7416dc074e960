/*
 * Shows gem-purchase history records in a RecyclerView, one row per record, using a single row
 * type. onCreateViewHolder inflates the row layout into a BuyGemViewHolder that keeps the
 * callback, and onBindViewHolder passes the item at the position to that holder's bind. Confirm
 * taps and row taps report only the holder's adapter position to the callback, so the caller has
 * to look the record up itself. clearAll empties the backing list in place and redraws every row.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemHistoryStatus
import com.belsarel.android.wallet.model.BuyGemsHistory
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.adapter_buy_gem_history.view.*

class BuyGemHistoryAdapter(context: Context, private val callback: BuyGemHistoryCallback) :
    BaseRecyclerAdapter<BuyGemsHistory, RecyclerView.ViewHolder>(context) {


    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(group, viewType)

    fun createHolder(group: ViewGroup, viewType: Int): BuyGemViewHolder =
        BuyGemViewHolder(
            inflateView(
                group,
                R.layout.adapter_buy_gem_history
            ), callback
        )

    // The cast holds because createHolder is the only place holders are made, and viewType is
    // ignored there.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as BuyGemViewHolder, position)

    fun bindItem(holder: BuyGemViewHolder, position: Int) =
        holder.bind(getItem(position))

    fun clearAll() {
        this.getItems().clear()
        notifyDataSetChanged()
    }

    class BuyGemViewHolder(view: View, val listener: BuyGemHistoryCallback) : BaseRecyclerAdapter.BaseViewHolder(view) {

        private val cvAdapter: ConstraintLayout = itemView.cv_adapter
        private val tvTitle: TextView = itemView.tv_title
        private val tvStatus: TextView = itemView.tv_status
        private val tvDescription: TextView = itemView.tv_description
        private val tvAmountReceive: TextView = itemView.tv_amount_receive
        private val tvPayLabel: TextView = itemView.tv_amount_to_pay_lbl
        private val tvPay: TextView = itemView.tv_amount_to_pay
        private val tvBonus: TextView = itemView.tv_bonus
        private val tvDate: TextView = itemView.tv_date
        private val tvConfirm:TextView = itemView.tv_confirm
        private val countryImageView:CircleImageView = itemView.countryImageView

        /**
         * Listeners are attached once per holder rather than on each bind, so a click sends the
         * position at click time; RecyclerView reports NO_POSITION for a row that has no adapter
         * position.
         */
        init {
            ViewUtils.setOnClick(tvConfirm){
                listener.onConfirmClicked(adapterPosition)
            }
            ViewUtils.setOnClick(cvAdapter) {
                listener.onTabSelected(adapterPosition)
            }
        }

        fun bind(data: BuyGemsHistory) {

            // Missing amounts count as 0.0 only in the bonus arithmetic. For example, receive
            // 120.0 and pay 100.0 give a bonus of 20.0. With pay null, the bonus is 120.0 while
            // the pay argument passed to the string is null.
            val buyGem = data.amountToReceive ?: 0.0
            val buyGemCost = data.amountToPay ?: 0.0

            roundImageView.load(countryImageView)

            tvTitle.text = data.title
            // A null status is passed on as an empty string.
            tvStatus.setStatus(data.status ?: "")
            tvDescription.text = data.description
            tvAmountReceive.text = data.amountToReceive?.let { AmountFormatter.format(it) }
            tvBonus.text = tvBonus.resources.getString(
                R.string.buy_gem_transaction_detail_bonus_computation,
                data.amountToPay?.let { AmountFormatter.format(it) },
                AmountFormatter.format(buyGem-buyGemCost)
            )
            tvDate.text = data.createdAt?.let {
                DateFormatter.format(
                    it,
                    "MM/dd/yyyy h:mm aa"
                )
            }
            // Status is upper-cased before matching, so "pending" also shows the button. Every
            // other value, including null, uses INVISIBLE, which keeps the button's space in the
            // layout.
            tvConfirm.visibility = when(data.status?.toUpperCase()){
                BuyGemHistoryStatus.PENDING.value -> {
                    View.VISIBLE
                }
                else -> {
                    View.INVISIBLE
                }
            }

            bindAmountToPay(data.status, data.amountToPay)

        }

        /**
         * The amount to pay and its label are hidden only for COMPLETED, compared after
         * upper-casing. Any other status, including null, shows them.
         */
        private fun bindAmountToPay(status: String?, amountToPay: Double?) {
            if (status?.toUpperCase() != BuyGemHistoryStatus.COMPLETED.value) {
                tvPay.text = tvBonus.resources.getString(
                    R.string.buy_gem_transaction_detail_amount_to_pay,
                    amountToPay?.let { AmountFormatter.format(it) }
                )
                ViewUtils.show(tvPay)
                ViewUtils.show(tvPayLabel)
            } else {
                ViewUtils.hide(tvPay)
                ViewUtils.hide(tvPayLabel)
            }
        }

    }
}
