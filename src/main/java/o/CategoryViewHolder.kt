/*
 * Shows one user-group category as a list row, with its highlight state and formatted label, and
 * passes that category to the callback when the row is tapped.
 */
package o

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.campaigns.networkmodels.CampaignTargetUserGroup

class CategoryViewHolder(
    private val binding: CampaignItemUserCategoryBinding,
    private val onCategorySelect: (CampaignTargetUserGroup) -> Unit
) : RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(category: CampaignTargetUserGroup, selected: Boolean) {
        binding.setHighlighted(selected)
        binding.setLabel(LabelFormatter.format(category.name))
        // The listener is replaced on each bind, so a reused row reports the category it now
        // shows.
        binding.getRoot().setOnClickListener {
            onCategorySelect.invoke(category)
        }
    }
}
