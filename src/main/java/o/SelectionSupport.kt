package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

/* What o.UserPagedAdapter (the user picker's paged rows: its people tab's SuggestionAdapter) names, in no file. */

/** The rows' listener is the picker's tab, as o.UserActionListener. */
typealias UserItemActions = UserActionListener

/** The binding of item_user: a user row with its action button. */
class ItemUserBinding private constructor(val root: View) {
    val avatarImageView: ImageView = root.findViewById(R.id.avatarImageView)
    val fullNameTextView: TextView = root.findViewById(R.id.fullNameTextView)
    val usernameTextView: TextView = root.findViewById(R.id.usernameTextView)
    val actionButton: TextView = root.findViewById(R.id.actionButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemUserBinding(inflater.inflate(R.layout.item_user, parent, attachToParent))
    }
}

/** A user row: tapping it highlights the user, its action button (labelled with the picker's action) picks them. */
class UserViewHolder(private val binding: ItemUserBinding, actionName: String, private val action: UserItemActions) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.actionButton.text = actionName
    }

    fun bind(userInfo: UserInfo) {
        binding.fullNameTextView.text = userInfo.fullName
        binding.usernameTextView.text = userInfo.username
        binding.avatarImageView.loadImage(userInfo.profilePicture)
        binding.root.onClick { action.onUserSelected(userInfo) }
        binding.actionButton.onClick { action.onUserClicked(userInfo) }
    }
}
