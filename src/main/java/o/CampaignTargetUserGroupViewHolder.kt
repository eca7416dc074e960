package o

import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.networkmodels.CampaignTargetUserGroup

/** A target-user-group row: its name as the label, highlighted when selected; a tap hands the group on. */
class CampaignTargetUserGroupViewHolder(
    private val binding: CampaignItemUserCategoryBinding,
    private val onCategorySelected: (CampaignTargetUserGroup) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CampaignTargetUserGroup, isSelected: Boolean) {
        binding.setLabel(item.name)
        binding.setHighlighted(isSelected)
        binding.root.setOnClickListener { onCategorySelected(item) }
        binding.executePendingBindings()
    }
}
