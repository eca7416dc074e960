package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.Location

/** A row of o.LocationAdapter as its diff callback names it: a location or its country's header, and which of the two. */
typealias LocationListItem = LocationAdapterModel

val LocationAdapterModel.payload: Any? get() = data

/**
 * A location row of o.LocationAdapter: its name; a tap on the row hands it to onItemClick, the select mark (shown only
 * where the list takes selections) to onItemSelected; the divider shows while another row of its country follows.
 */
class LocationViewHolder(private val binding: CampaignItemLocationBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(location: Location, onItemClick: (Location) -> Unit, onItemSelected: ((Location) -> Unit)?, hasNext: Boolean) {
        binding.locationNameText.text = location.name
        binding.root.setOnClickListener { onItemClick(location) }
        binding.locationSelectButton.visibility = if (onItemSelected == null) View.GONE else View.VISIBLE
        binding.locationSelectButton.setOnClickListener { onItemSelected?.invoke(location) }
        binding.locationDivider.visibility = if (hasNext) View.VISIBLE else View.GONE
    }
}
