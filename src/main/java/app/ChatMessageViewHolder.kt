/*
 * Binds one UserInfo into a chat row: it loads the avatar with a default drawable shown while
 * loading and on failure, and it shows the trimmed username. Tap and long-press handlers are wired
 * only when the matching callback or listener was given to the constructor.
 */
package app

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import o.ChatMessageBaseBinding

internal class ChatMessageViewHolder(
    private val binding: ChatMessageBaseBinding,
    private val callback: UserInfoCallback?,
    private val listener: UserInfoLongClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(userInfo: UserInfo) {
        Glide.with(binding.avatarImageView)
            .load(userInfo.preferredProfilePictureUrl)
            .placeholder(R.drawable.bls_img_circular_avatar_default)
            .error(R.drawable.bls_img_circular_avatar_default)
            .into(binding.avatarImageView)

        binding.usernameTextView.text = userInfo.username.trim().toString()

        // The avatar and the whole row both send the same user to onUserClicked.
        callback?.let {
            ViewClickUtils.setOnClick(binding.avatarImageView) { it.onUserClicked(userInfo) }
            ViewClickUtils.setOnClick(binding.chatMessageLayout) { it.onUserClicked(userInfo) }
        }

        listener?.let {
            binding.avatarImageView.setOnLongClickListener { _ ->
                it.onUserLongClicked(userInfo)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }
}
