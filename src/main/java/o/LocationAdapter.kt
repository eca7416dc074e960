/*
 * Groups locations by country into a flat list of header and item rows for a RecyclerView and
 * hands it to ListAdapter, which diffs it on submission. Each row's enum ordinal serves as its
 * view type, which picks the layout and holder to create. Tapped and selected locations are passed
 * to the two callbacks given to the constructor.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R
import o.CampaignItemLocationBinding
import o.CampaignItemLocationHeaderBinding
import com.belsarel.campaigns.datamodel.Location

/**
 * onItemSelected is optional and is passed to each item holder unchanged, so it can be null there.
 */
class LocationAdapter(private val onItemClick: (Location) -> Unit,
                      private val onItemSelected: ((Location) -> Unit)? = null)
    : ListAdapter<LocationAdapterModel, RecyclerView.ViewHolder>(LocationDiffCallback()) {

    /**
     * Example: Paris and Lyon (FR) and Berlin (DE), in that order, give header FR, Lyon, Paris,
     * header DE, Berlin. Countries keep their first-seen order and locations are sorted by name
     * within each country.
     */
    fun submitLocations(rawData: List<Location>) {
        // mutableMapOf keeps insertion order, which fixes the order of the country sections.
        val map = mutableMapOf<String, MutableList<Location>>()
        rawData.forEach {
            if (!map.containsKey(it.country)) {
                map[it.country] = mutableListOf()
            }
            val d = map.get(((it.country)))
            d?.add(it)
        }
        val keys = map.keys.toList()
        // Each country gives one header row carrying its name as a String, then one row per
        // Location carrying the Location.
        val res = keys.flatMap {
            listOf(LocationAdapterModel(it,
                    LocationItemType.TYPE_LOCATION_HEADER)) +
                    map.get(it)?.sortedBy {
                        it.name
                    }.orEmpty().map {
                        LocationAdapterModel(it,
                                LocationItemType.TYPE_LOCATION_ITEM)
                    }
        }

        // An empty input submits an empty list and clears the rows.
        submitList(res)
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, so onCreateViewHolder can index values() with it to
        // get the type back.
        return getItem(position)?.type?.ordinal!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ordinal = LocationItemType.values()[viewType]
        return when (ordinal) {
            LocationItemType.TYPE_LOCATION_ITEM -> {
                val binding =
                        DataBindingUtil.inflate<CampaignItemLocationBinding>(LayoutInflater.from(
                                parent.context), R.layout.campaign_item_location, parent, false)
                LocationViewHolder(binding)
            }
            LocationItemType.TYPE_LOCATION_HEADER -> {
                val binding =
                        DataBindingUtil.inflate<CampaignItemLocationHeaderBinding>(LayoutInflater.from(
                                parent.context), R.layout.campaign_item_location_header, parent, false)
                LocationHeaderViewHolder(binding)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LocationViewHolder -> {
                val item = getItem(position)?.data as Location
                // The last argument is true only when another row follows and it is not a header,
                // so it is false for the last location of each country.
                holder.bind(item, onItemClick, onItemSelected, position < currentList.size - 1 && getItemViewType(position + 1) != LocationItemType.TYPE_LOCATION_HEADER.ordinal)
            }
            is LocationHeaderViewHolder -> {
                holder.bind(getItem(position)?.data as String)
            }
        }
    }
}
