package o

import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.User

/** A chosen user's row in o.SelectedUserAdapter: a tap on the row runs its action (the removal) on that user. */
class SelectedUserViewHolder(
    private val binding: CampaignItemSelectedUserBinding,
    private val onActionClick: (User) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(user: User) {
        binding.root.setOnClickListener { onActionClick(user) }
    }
}
