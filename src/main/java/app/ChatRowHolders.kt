package app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import common.ChatMessageCallback
import common.formatCount
import o.ChatMessageBaseBinding
import o.UserInfoCallback
import o.setClickAction
import sg.galreno.lib.core.model.chat.ChatMessageModel

/** The chat rows' listener: a long press on a row copies its text. */
typealias ChatItemListener = ChatMessageCallback

/** The text a chat row shows. */
fun ChatMessageModel.toDisplayMessage(): String = message ?: ""

/** A "viewer joined" row: the viewer's avatar and name; a tap opens the viewer. */
class ViewerJoinedViewHolder(
    private val binding: ChatMessageBaseBinding,
    private val callback: UserInfoCallback?,
    private val listener: ChatItemListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(userInfo: UserInfo) {
        Glide.with(binding.avatarImageView)
            .load(userInfo.profilePicture)
            .placeholder(R.drawable.bls_img_circular_avatar_default)
            .error(R.drawable.bls_img_circular_avatar_default)
            .into(binding.avatarImageView)
        binding.usernameTextView.text = userInfo.username.trim()
        callback?.let { binding.chatMessageLayout.setClickAction { it.onUserInfo(userInfo) } }
        listener?.let {
            binding.chatMessageLayout.setOnLongClickListener { _ ->
                it.onCopyMessage(binding.usernameTextView.text.toString())
                true
            }
        }
    }
}

/** An ultra-rate row: who sent it and the diamonds it carries. */
class UltraRateViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup) =
            UltraRateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_layout_item_chat, parent, false))
    }

    fun bind(plaque: UltraRatePlaque) {
        Glide.with(itemView).load(plaque.sender?.image)
            .placeholder(R.drawable.bls_img_circular_avatar_default)
            .into(itemView.findViewById(R.id.avatarImageView))
        itemView.findViewById<android.widget.TextView>(R.id.usernameTextView).text = plaque.sender?.username ?: ""
        itemView.findViewById<android.widget.TextView>(R.id.messageTextView).text = formatCount(plaque.diamondRating, "")
    }
}
