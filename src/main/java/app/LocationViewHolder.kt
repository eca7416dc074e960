/*
 * Shows a Location's name in a list row and hands that Location to onSelected when the row is
 * tapped.
 */
package app

import o.CampaignItemLocationResultBinding
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.Location

class LocationViewHolder(private val binding: CampaignItemLocationResultBinding, private val onSelected: (Location) -> Unit): RecyclerView.ViewHolder(binding.root) {

    fun bind(location: Location) {
        binding.nameTV.text = location.name
        // The listener is set again on each bind, so a recycled row reports its current location.
        binding.root.setOnClickListener {
            onSelected.invoke(location)
        }
    }
}
