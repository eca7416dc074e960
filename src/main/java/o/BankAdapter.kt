/*
 * Lists bank names in a RecyclerView, filters them by a name query and reports taps to a listener.
 * Rows are built and bound through the base adapter's inflateView and getItem, and each holder
 * forwards clicks on its container with the bank at its current position. BankFilter copies the
 * adapter's items into banks on its first run, matches queries against that copy and returns the
 * result through setItems, so banks keeps the full set while the shown items change.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.service.repository.bank.BankData
import java.util.Locale

class BankAdapter(context: Context) : BaseListAdapter(context), Filterable {

    /**
     * Full unfiltered list that the filter reads from; once it is non-empty, the filter no longer
     * reloads it from the adapter's items.
     */
    var banks : MutableList<BankData> = mutableListOf()
    var listener : OnBankClickListener? = null
    private val bankFilter = BankFilter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createBankViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BankViewHolder instances.
        bind(holder as BankViewHolder, position)
    }

    fun createBankViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        return BankViewHolder(inflateView(parent, R.layout.adapter_select_bank))
    }

    fun bind(holder: BankViewHolder, position: Int) {
        getItem(position).let { data ->
            data as BankData
            holder.nameView.text = data.name
        }
    }

    override fun getFilter(): Filter {
        return bankFilter
    }

    interface OnBankClickListener {
        fun onBankClick(bank: BankData)
    }

    inner class BankViewHolder(view: View) : BaseViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.bankNameTextView)
        private val container: View = view.findViewById(R.id.adapterContainerCardView) as LinearLayout

        init {
            select(container) {
                // A holder at NO_POSITION is skipped, so a tap during a layout change or removal
                // never looks up an invalid index.
                if (adapterPosition != RecyclerView.NO_POSITION) listener?.onBankClick(getItem(adapterPosition) as BankData)
            }
        }
    }

    inner class BankFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Take the full list from the adapter the first time the filter runs
            if (banks.isEmpty()) {
                banks = ArrayList(getItems<BankData>())
            }

            val results = FilterResults()
            // An empty or null query returns the full list instead of filtering.
            if(constraint.isNullOrEmpty()) {
                results.count = banks.size
                results.values = banks
            } else {
                val filteredList = ArrayList<BankData>()
                for (data in banks)
                    // Both sides are lowercased with the default locale, so the query "nat"
                    // matches "National Bank"; a bank with a null name never matches.
                    if (data.name?.lowercase(Locale.getDefault())?.contains(constraint.toString().lowercase(Locale.getDefault()))==true) filteredList.add(data)
                results.count = filteredList.size
                results.values = filteredList
            }

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // For an empty or null query this passes banks itself, not a new list.
            setItems(results.values as MutableList<BankData>)
            notifyDataSetChanged()
        }
    }
}
