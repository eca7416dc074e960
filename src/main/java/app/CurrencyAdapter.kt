package app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.service.repository.bank.GemRateDataModel
import o.BaseListAdapter

/**
 * The gem-rate countries of CurrencyDialog, one row each as "country ( currency )"; a tapped row goes to the click listener.
 */
class CurrencyAdapter(context: Context) : BaseListAdapter(context) {

    private var clickListener: ClickListener? = null

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CurrencyViewHolder(inflateView(parent, R.layout.adapter_currency))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as GemRateDataModel
        (holder as CurrencyViewHolder).nameView.text = "${item.countryName ?: item.countryCode} ( ${item.currency} )"
    }

    interface ClickListener {
        fun onItemClick(item: GemRateDataModel)
    }

    inner class CurrencyViewHolder(view: View) : BaseViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.currencyNameTXT)

        init {
            view.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) clickListener?.onItemClick(getItem(adapterPosition) as GemRateDataModel) }
        }
    }
}
