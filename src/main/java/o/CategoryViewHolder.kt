package o

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.campaigns.networkmodels.CampaignTargetUserGroup

class CategoryViewHolder(
    private val binding: ItemCampaignCategoryBinding,
    private val onCategorySelect: (CampaignTargetUserGroup) -> Unit
) : RecyclerView.ViewHolder(binding.getRoot()) {

    /**
     * The click listener is reset on every bind so a recycled holder reports its current category,
     * not an earlier one.
     */
    fun bind(category: CampaignTargetUserGroup, selected: Boolean) {
        binding.setIsSelected(selected)
        binding.setName(NameFormatter.format(category.getName()))
        binding.getRoot().setOnClickListener {
            onCategorySelect.invoke(category)
        }
    }
}
