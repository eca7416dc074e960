/*
 * Fills one campaign user row from a User, shows a tappable delete icon that reports the user
 * through onActionClick, formats the follower count, and loads the profile picture as a circle.
 */
package o

import app.setOnClick
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.User

class CampaignUserViewHolder(
        private val binding: CampaignItemUserBinding,
        val onActionClick: (User) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(user: User) {
    binding.bind(user)
    // Users already selected get no delete icon, so onActionClick cannot fire for them.
    binding.ivDelete.visibility = if (user.hasAlreadySelected) View.GONE else View.VISIBLE
    binding.ivDelete.setOnClick {
      onActionClick(user)
    }
    // The same count picks the plural form and fills the format argument; a null follower count
    // shows as 0.
    binding.tvFollowers.text =  binding.root.context.resources.getQuantityString(
            R.plurals.campaign_followers_amount,
            (user.follower ?: 0L).toInt(),
            (user.follower ?: 0L).toInt()
    )
    // Glide shows the placeholder until the image loads.
    Glide
            .with(binding.root.context)
            .load(user.profilePictureUrl)
            .placeholder(R.drawable.campaign_profile_placeholder)
            .circleCrop()
            .into(binding.ivProfile)
  }

}
