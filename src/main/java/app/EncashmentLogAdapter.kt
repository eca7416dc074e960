/*
 * Lists transaction log entries, inflating one row per entry that shows its date, remarks and
 * status. The status view is always filled in, but it is shown only when the adapter is built with
 * withStatus.
 */
package app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belsarel.R
import com.belsarel.service.storage.model.TransactionLogs

class EncashmentLogAdapter(
        context: Context,
        val withStatus: Boolean = false
) : BaseRecyclerAdapter<EncashmentLogAdapter.EncashmentLogHolder, TransactionLogs>(context) {

    override fun onBindViewHolder(holder: EncashmentLogHolder, position: Int) {
        // bind log
        val log = getItem(position)
        holder.bind(log)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EncashmentLogHolder {
        return EncashmentLogHolder(parent.inflate(R.layout.adapter_encashment_log))
    }

    inner class EncashmentLogHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {
        private val dateTxt = view.findViewById<TextView>(R.id.dateTXT)
        private val remarksTxt = view.findViewById<TextView>(R.id.remarksTXT)
        private val statusTxt = view.findViewById<TextView>(R.id.statusTXT)
        fun bind(logs: TransactionLogs) {
            // A null createDate leaves the date text null, so the row shows no date.
            dateTxt.text = logs.createDate?.run { toFormattedDate("MMMM dd, yyyy h:mm aaa") }
            remarksTxt.text = logs.remarks
            // A missing status is shown as "pending".
            statusTxt.applyStatus(logs.status ?: "pending")
            // INVISIBLE rather than GONE keeps the status view's space, so rows keep the same
            // layout whether or not status is shown.
            statusTxt.visibility = if (withStatus) View.VISIBLE else View.INVISIBLE
        }
    }
}
