/*
 * Fills a RecyclerView with buy-gems history rows, each inflated from one layout into a view
 * holder that shares the adapter's callback; binding casts the item at that position to
 * BuyGemsHistory.
 */
package app

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsHistory

class BuyGemsHistoryAdapter(context: Context, private val callback: BuyGemsHistoryCallback) : BaseListAdapter(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BuyGemsHistoryViewHolder).bindItem(getItemAt(position) as BuyGemsHistory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BuyGemsHistoryViewHolder(inflateView(parent, R.layout.adapter_buy_gem_history), callback)

}
