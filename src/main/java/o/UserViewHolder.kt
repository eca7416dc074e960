/*
 * Binds one campaign user to a list row. The user goes to the data binding, taps report back
 * through onActionClick, and the follower text, round avatar and selection indicator are set from
 * the arguments.
 */
package o

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.User

class UserViewHolder(
    private val binding: BindingHolder,
    val onActionClick: (User) -> Unit
) : RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(user: User, selected: Boolean, showActionButton: Boolean) {
        binding.setUser(user)

        // The listener is set on every bind, so a reused row reports its current user.
        ViewClicks.setOnClick(binding.getRoot()) {
            onActionClick.invoke(user)
        }

        with(binding) {
            // The plural form is chosen from the follower count as an Int, or 0 when it is null,
            // while the format argument gets the raw value.
            followersTextView.text =
                getRoot().context.resources.getQuantityString(
                    R.plurals.campaign_followers_amount,
                    user.getFollower()?.toInt() ?: 0,
                    user.getFollower()
                )

            Glide.with(getRoot().context)
                .load(user.getProfilePictureUrl())
                .placeholder(R.drawable.campaign_profile_placeholder)
                .circleCrop()
                .into(profileImageView)

            // The unremovable drawable is used only when the action button is shown and the row is
            // selected; all other cases get the check selector.
            selectionIndicator.background = ContextCompat.getDrawable(
                getRoot().context,
                if (showActionButton && selected) R.drawable.campaign_unremovable_selection else R.drawable.campaign_check_selector
            )

            setIsSelected(selected)
        }
    }
}
