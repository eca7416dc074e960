/*
 * A RecyclerView row that shows one user's full name, username, avatar and a fixed action label,
 * and sends taps to a listener with that user. Calling bind fills the text, starts the avatar load
 * and then sets the click handlers.
 */
package o

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

class MotionConstrainedPoint(
    private val bindings: Bindings,
    private val actionName: String,
    private val action: ProfileActionListener
) : RecyclerView.ViewHolder(bindings.root) {

    /**
     * Read from itemView the first time loadAvatar runs.
     */
    private val context: Context by lazy { itemView.context }

    fun bind(userInfo: UserInfo) {
        bindings.fullNameTextView.text = userInfo.fullName
        bindings.usernameTextView.text = userInfo.username
        bindings.actionTextView.text = actionName
        loadAvatar(userInfo.preferredProfilePictureUrl)
        bindActions(userInfo)
    }

    private fun loadAvatar(url: String) {
        // The same placeholder drawable shows while loading and if loading fails.
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.profile_placeholder_user_avatar)
            .error(R.drawable.profile_placeholder_user_avatar)
            .into(bindings.avatarImageView)
    }

    /**
     * Handlers are set again on every bind, so a recycled row reports its current user. Row and
     * avatar taps go to the profile, and the label tap goes to the action.
     */
    private fun bindActions(userInfo: UserInfo) {
        bindings.root.onClick { action.onProfileClicked(userInfo) }
        bindings.avatarImageView.onClick { action.onProfileClicked(userInfo) }
        bindings.actionTextView.onClick { action.onActionClicked(userInfo) }
    }
}
