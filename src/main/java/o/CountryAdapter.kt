/*
 * Shows a list of countries with name, code and flag image, and filters them by a text query. The
 * adapter's current items are what the list shows, and the countries field keeps the full list so
 * that each new query filters all countries, not just the ones shown. CountryFilter computes
 * matches in performFiltering and then hands them to publishResults, which replaces the items and
 * redraws. Row taps go to the optional listener with the tapped country.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R
import com.bumptech.glide.Glide

import java.util.Locale

class CountryAdapter(context: Context): BaseRecyclerAdapter<CountryData.Country, CountryAdapter.CountryViewHolder>(context),
    Filterable{

    /**
     * Full, unfiltered list. It is filled from the shown items on the first filtering pass if it
     * is still empty.
     */
    var countries: List<CountryData.Country> = mutableListOf()
    private val countryFilter = CountryFilter()
    var listener: OnCountryClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CountryViewHolder = CountryViewHolder(
        inflateView(
            parent,
            R.layout.adapter_country
        )
    )

    override fun onBindViewHolder(
        holder: CountryViewHolder,
        position: Int
    ) = holder.bind(getItem(position))

    override fun getFilter(): Filter {
        return countryFilter
    }

    inner class CountryViewHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {
        private val countryName: TextView = view.findViewById(R.id.countyNameTXT)
        private val countryCode: TextView = view.findViewById(R.id.countyCodeTXT)
        private val countryFlag: ImageView = view.findViewById(R.id.countryFlagIV)
        private val itemLayout: LinearLayout = view.findViewById(R.id.countryItemCON)

        init {
            itemLayout.setOnClickListener {
                // A holder can be unbound from any position during layout changes, so taps at
                // NO_POSITION are ignored rather than read at an invalid index.
                if (adapterPosition != RecyclerView.NO_POSITION) listener?.onCountryClick(getItem(adapterPosition))
            }
        }

        fun bind(data: CountryData.Country) {
            countryName.text = data.name
            countryCode.text = data.code
            // Glide loads the flag using the adapter's context and puts it into this row's image
            // view.
            Glide.with(this@CountryAdapter.context).load(data.flagUrl()).into(countryFlag)
        }
    }

    inner class CountryFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Takes the full list before the first filter replaces the shown items, so later
            // queries can still match every country.
            if (countries.isEmpty()) {
                countries = currentItems()
            }

            return FilterResults().apply {
                // An empty or null query restores every country.
                if (constraint.isNullOrEmpty()) {
                    values = countries
                    count = countries.size
                } else {
                    // Match on the country name first, then on its code
                    val filtered = countries.filter { item ->
                        item.name.uppercase(Locale.getDefault()).contains(constraint.toString().uppercase(Locale.getDefault())) ||
                            item.code.uppercase(Locale.getDefault()).contains(constraint.toString().uppercase(Locale.getDefault()))
                    }
                    values = filtered
                    count = filtered.size
                }
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Android calls this on the UI thread after filtering. The shown items are swapped for
            // the result, and every row is redrawn.
            replaceItems(results.values as MutableList<CountryData.Country>)
            notifyDataSetChanged()
        }
    }

    interface OnCountryClickListener {
        fun onCountryClick(country: CountryData.Country)
    }

}
