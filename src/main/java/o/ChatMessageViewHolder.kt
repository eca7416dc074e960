/*
 * Shows one chat message as a RecyclerView row: create inflates the row layout, then bind fills
 * the avatar, username and message and sets touch handlers. A failed message gets a different
 * background and a white username. Both callbacks are optional. When present, tapping the avatar
 * or the message bubble reports the sender's UserInfo, and long-pressing the avatar passes the
 * shown message text on to be copied.
 */
package o

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R

import kotlinx.android.synthetic.main.live_layout_item_chat.view.*

/** A chat row's long press copies its text. */
typealias ItemLongClickListener = common.ChatMessageCallback

class ChatMessageViewHolder(itemView: View,
                            private val callback: UserInfoCallback?,
                            private val longClickListener: ItemLongClickListener?) : RecyclerView.ViewHolder(itemView) {

    companion object {

        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup, callback: UserInfoCallback?, longClickListener: ItemLongClickListener?) : ChatMessageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.live_layout_item_chat, parent, false)
            return ChatMessageViewHolder(view, callback, longClickListener)
        }
    }

    fun bind(userInfo: UserInfo, message: String, isFailed: Boolean) {
        // The default avatar drawable shows both while loading and when the load fails.
        Glide.with(itemView.avatarImageView)
                .load(ImageUrls.toUri(userInfo.profilePicture))
                .placeholder(R.drawable.bls_img_circular_avatar_default)
                .error(R.drawable.bls_img_circular_avatar_default)
                .into(itemView.avatarImageView)

        itemView.usernameTextView.text = userInfo.username.trim()
        itemView.messageTextView.text = message.trim()

        itemView.chatMessageLayout.setBackgroundResource(if (isFailed) R.drawable.live_bg_message_failed else R.drawable.live_bg_rounded_black_transparent)
        itemView.usernameTextView.setTextColor(if (isFailed) Color.WHITE else ContextCompat.getColor(itemView.context, R.color.live_rankingsListHeader))

        // Handlers are set only when a callback exists, so with a null callback the row sets no
        // tap handler.
        if (callback != null) {
            itemView.avatarImageView.setClickAction { callback.onUserInfo(userInfo) }
            itemView.chatMessageLayout.setClickAction { callback.onUserInfo(userInfo) }
        }

        if (longClickListener != null) {
            itemView.avatarImageView.setOnLongClickListener {
                return@setOnLongClickListener handleLongClick(longClickListener, userInfo, it)
            }
        }
    }

    /**
     * Reads the text from the view, so the copied text is the trimmed message. Returning true
     * consumes the long press.
     */
    private fun handleLongClick(longClickListener: ItemLongClickListener, userInfo: UserInfo, view: View) : Boolean {
        longClickListener.onCopyMessage(itemView.messageTextView.text.toString())
        return true
    }

}
