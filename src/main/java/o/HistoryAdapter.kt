package o

import android.content.Context
import android.view.ViewGroup
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsHistory

/** The buy-gem history rows; pages are set or appended as they load. */
class HistoryAdapter(context: Context, private val listener: HistoryListener) :
    BaseRecyclerAdapter<BuyGemsHistory, BuyGemHistoryViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyGemHistoryViewHolder =
        BuyGemHistoryViewHolder(inflateView(parent, R.layout.adapter_buy_gem_history), listener)

    override fun onBindViewHolder(holder: BuyGemHistoryViewHolder, position: Int) = holder.bind(getItem(position))

    fun appendItems(data: List<BuyGemsHistory>) {
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun reset() {
        items.clear()
        notifyDataSetChanged()
    }
}
