/*
 * Shows users as rows with an avatar, a username and a full name, and passes a row's user to the
 * TagClickListener when its send button is tapped. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder from getItem, so every item must be a User or the casts throw.
 */
package app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R
import com.belsarel.core_lib.model.User

import kotlinx.android.synthetic.main.adapter_tag_user.view.*

class TagUserAdapter(context: Context, val tagClickListener: TagClickListener) : BaseListAdapter(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userHolder = holder as UserHolder
        val user = getItem(position) as User
        userHolder.avatar.loadAvatar(user.profilePictureUrl)
        ViewHelper.setUsername(userHolder.usernameText, user)
        userHolder.nameText.text = user.fullName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserHolder(inflateView(parent, R.layout.adapter_tag_user))
    }

    // Inner, so the click handler can reach the adapter's getItem and tagClickListener.
    inner class UserHolder(view: View) : BaseListAdapter.BaseViewHolder(view) {
        val avatar: ImageView = view.imageCIV
        val usernameText: TextView = view.usernameTXT
        val nameText: TextView = view.nameTXT
        private val sendButton: TextView = view.sendBTN

        init {
            // Passes the user at the holder's current position to the listener
            sendButton.onClick {
                // adapterPosition is NO_POSITION while the row's item is removed or pending
                // layout, so the tap is ignored then.
                if (adapterPosition != RecyclerView.NO_POSITION) tagClickListener.onSend(getItem(adapterPosition) as User)
            }
        }
    }

    interface TagClickListener {
        fun onSend(user: User)
    }
}
