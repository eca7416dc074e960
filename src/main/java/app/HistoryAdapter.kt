package app

import android.content.Context
import android.view.ViewGroup
import com.belsarel.R
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.BaseRecyclerAdapter
import o.TransactionHistoryListener
import o.TransactionHistoryViewHolder

/** The cash-out history rows; a row opens its detail, a pending row's cancel asks the screen. */
class HistoryAdapter(context: Context, private val contract: EncashmentHistoryContract) :
    BaseRecyclerAdapter<TransactionHistoryDataModel, TransactionHistoryViewHolder>(context), TransactionHistoryListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionHistoryViewHolder =
        TransactionHistoryViewHolder(context, inflateView(parent, R.layout.adapter_encashment_history), this)

    override fun onBindViewHolder(holder: TransactionHistoryViewHolder, position: Int) = holder.bind(getItem(position))

    fun appendItems(data: List<TransactionHistoryDataModel>) {
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onItemClick(history: TransactionHistoryDataModel) = contract.openDetail(history)

    override fun onCancel(history: TransactionHistoryDataModel) = contract.onCancelClick(history)
}
