/*
 * Shows gem purchase log entries as rows of date, remarks and status. The base adapter supplies
 * each log through getItem, and this adapter inflates one row layout per holder. Each holder looks
 * up its three text views once, when it is built, and fills them again on every bind.
 */
package app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsHistoryLogs

class BuyGemsHistoryAdapter(context: Context) : BaseRecyclerAdapter<BuyGemsHistoryAdapter.LogViewHolder, BuyGemsHistoryLogs>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        return LogViewHolder(parent.inflate(R.layout.adapter_buy_gem_transaction_log))
    }

    override fun onBindViewHolder(holder: BuyGemsHistoryAdapter.LogViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class LogViewHolder : BaseRecyclerAdapter.BaseViewHolder {

        private val tvDate: TextView
        private val tvRemarks: TextView
        private val tvStatus: TextView

        constructor(view: View) : super(view) {
            tvDate = itemView.findViewById(R.id.tv_date)
            tvRemarks = itemView.findViewById(R.id.tv_remarks)
            tvStatus = itemView.findViewById(R.id.tv_status)
        }

        fun bind(logs: BuyGemsHistoryLogs) {
            // A null createdAt skips formatting and sets the date text to null.
            tvDate.text = logs.createdAt?.toFormattedDate("MMMM dd, yyyy h:mm aa")
            tvRemarks.text = logs.description
            // Only the first row shows its status; the other rows use INVISIBLE, so they keep the
            // status view's space and line up.
            tvStatus.visibility = if (adapterPosition == 0) View.VISIBLE else View.INVISIBLE
            // A null status is passed on as an empty string.
            tvStatus.applyStatus(logs.status ?: "")
        }
    }
}
