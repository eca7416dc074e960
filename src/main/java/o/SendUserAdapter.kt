/*
 * Shows a list of users. Each row has an avatar, a username, a full name and a button that reports
 * the row's user to the SendClickListener. Binding casts each item from BaseListAdapter to User,
 * so the list must hold only User objects. The button label comes from tagMode at the moment a
 * holder is created.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.adapter_select_user.view.*

class SendUserAdapter internal constructor(context: Context, val sendClickListener: SendClickListener): BaseListAdapter(context) {
    // Read only when a view holder is created, so set it before rows are inflated; holders that
    // already exist keep their old label.
    var tagMode: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindUser(holder as UserViewHolder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)

    fun createHolder(parent: ViewGroup, viewType: Int) = UserViewHolder(inflate(parent,R.layout.adapter_select_user))

    fun bindUser(holder: UserViewHolder, position: Int) {
        // This cast throws ClassCastException when the item at this position is not a User.
        val user = getItemAt(position) as User

        AvatarLoader.loadAvatar(holder.imageView, user)
        UsernameBinder.bindUsername(holder.usernameText, user)

        holder.nameText.text = user.fullName
    }

    inner class UserViewHolder internal constructor(view: View) : BaseListAdapter.BaseViewHolder(view) {
        val imageView: ImageView = view.imageCIV
        val usernameText = view.usernameTXT as TextView
        val nameText = view.nameTXT as TextView
        private val sendButton = view.sendBTN as TextView

        init {
            sendButton.text = if (tagMode) "Tag" else "Send"
            
            // adapterPosition is NO_POSITION while the holder is not tied to an item, for example
            // during a removal, and the click is then ignored.
            ClickBinder.setOnClick(sendButton) { if (adapterPosition != RecyclerView.NO_POSITION) sendClickListener.onSendClick(getItemAt(adapterPosition) as User) }
        }
    }

    interface SendClickListener {

        fun onSendClick(user: User)

    }
}
