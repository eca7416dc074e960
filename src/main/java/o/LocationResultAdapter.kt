/*
 * Shows Location search results in a RecyclerView. Each row is inflated from
 * campaign_item_location_result through data binding, gets the selection callback when its
 * LocationViewHolder is created, and is filled with the location at its position.
 */
package o

import app.LocationViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Location

class LocationResultAdapter(
    var locations: List<Location> = emptyList(),
    private val onSelected: (Location) -> Unit
) :
    RecyclerView.Adapter<LocationViewHolder>() {

    override fun onCreateViewHolder(group: ViewGroup, i: Int): LocationViewHolder {
        val binding: CampaignItemLocationResultBinding = DataBindingUtil.inflate(
            LayoutInflater.from(group.context),
            R.layout.campaign_item_location_result,
            group, false
        )
        return LocationViewHolder(binding, onSelected)
    }

    /**
     * The count and binding both read locations directly, so a reassigned list appears only after
     * the adapter is notified of the change.
     */
    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: LocationViewHolder, i: Int) {
        val location = locations.get(i)
        holder.bind(location)
    }

}
