/*
 * Shows a country name in a section header row; LocationAdapter creates it and binds it with the
 * header row's String.
 */
package o

import androidx.recyclerview.widget.RecyclerView
import o.CampaignItemLocationHeaderBinding

class LocationHeaderViewHolder(private val binding: CampaignItemLocationHeaderBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(country: String) {
        binding.headerText.text = country
    }
}
