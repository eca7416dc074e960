/*
 * Shows a searchable list of countries, each row with its name, dial code and a flag image that
 * Glide loads. The filter narrows the full list into filteredCountries. The item count, binding
 * and click handling all read that list, so the three always agree. Publishing a filter result
 * tells the listener whether the list is now empty and then redraws every row.
 */
package o

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ViewTarget
import com.belsarel.commons.R
import java.util.Locale
import com.bumptech.glide.request.RequestOptions

class CountryListAdapter(
    val countries: List<Country>,
    val listener: OnCountryClickListener
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>(), Filterable {

    interface OnCountryClickListener {
        fun onCountryClick(position: Int, item: Country)

        fun onEmptyChanged(isEmpty: Boolean)
    }

    inner class CountryViewHolder(private val binding: CountryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.countryLayout.setOnClick {
                val position = adapterPosition
                // adapterPosition can be NO_POSITION (-1) while a layout change is pending, or out
                // of range just after a filter swap; this check drops those clicks.
                if (position in filteredCountries.indices) {
                    listener.onCountryClick(
                        position,
                        filteredCountries[position]
                    )
                }
            }
        }

        /**
         * Placeholder and error both show the gray hint colour. A country with no code passes an
         * empty string to flagUrl, and the returned Glide target lets the caller manage the load.
         */
        fun bind(country: Country): ViewTarget<ImageView, Drawable> {
            binding.countyNameTextView.text = country.name
            binding.countyCodeTextView.text = country.dialCode
            val options = RequestOptions()
                .centerCrop()
                .placeholder(R.color.commons_gray_hint)
                .error(R.color.commons_gray_hint)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            return Glide.with(itemView.context)
                .load(CountryList.flagUrl(country.code ?: ""))
                .apply(options)
                .into(binding.countryFlagImageView)
        }

    }

    override fun getItemCount(): Int {
        return filteredCountries.size
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(filteredCountries[position])
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(
            CountryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Starts as the full list. The cast requires the constructor to receive an ArrayList, or
     * construction throws ClassCastException.
     */
    var filteredCountries: List<Country> = countries as ArrayList<Country>

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null or empty query restores the full, unfiltered list.
                val filtered = if (constraint.isNullOrEmpty()) {
                    countries as ArrayList<Country>
                } else {
                    countries.filter {
                        // Case-insensitive substring match on the name in the default locale. For
                        // example, "ger" keeps Germany, Algeria and Niger, and a country with a
                        // null name never matches.
                        it.name?.lowercase(Locale.getDefault())?.contains(constraint.toString().lowercase(Locale.getDefault())) == true
                    }
                }
                return FilterResults().apply { values = filtered }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Android runs performFiltering on a worker thread and delivers this call on the
                // main thread, so swapping the list here is in step with the RecyclerView.
                filteredCountries = results?.values as ArrayList<Country>
                listener.onEmptyChanged(filteredCountries.isEmpty())
                // Positions can change arbitrarily after filtering, so the whole data set is
                // refreshed instead of individual items.
                notifyDataSetChanged()
            }
        }
    }

}
