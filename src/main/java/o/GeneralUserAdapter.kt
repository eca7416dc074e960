/*
 * Shows a list of users in a RecyclerView, with each row holding an avatar, username, full name
 * and follow button, using one row layout that callers may override. createUserViewHolder builds
 * the rows and bindUser fills them. replaceUsers, addUsers, addUser and updateFollowing each
 * change items and then send the matching notify call. Tapping a username or full name opens that
 * user's profile.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.lib.widget.LykaFollowUserButton

class GeneralUserAdapter(context: Context, private val layoutRes: Int = R.layout.adapter_general_user) : ListAdapter<User>(context) {
    companion object {
        private val TAG = "GeneralUserAdapter"

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a UserViewHolder for every view type.
        bindUser(holder as UserViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createUserViewHolder(parent, viewType)
    }

    fun createUserViewHolder(parent: ViewGroup, i: Int): UserViewHolder = UserViewHolder(inflate(parent, layoutRes, false))

    fun bindUser(holder: UserViewHolder, i: Int) {
        val user = getItem(i)
        AvatarLoader.load(holder.imageView, user)
        UsernameBinder.bindUsername(holder.username, user)
        holder.fullName.text = user.fullName
        // Visibility is set in both branches because holders are recycled; the current user's own
        // row never shows a follow button and never gets a setUser call.
        val isMe = user.id == UserSession.getUserId()
        holder.followButton.visibility = if (isMe) View.GONE else View.VISIBLE
        if (!isMe) holder.followButton.setUser(user)
    }

    fun updateFollowing(user: User) {
        // Matching entries take the new name, picture and follow state only when isFollowing
        // differs, and only those rows are redrawn; when the follow state is equal, the row is
        // left untouched.
        items.forEachIndexedWhere({ it.id == user.id }) { (position, u) ->
            val action = (u.id == user.id) && (u.isFollowing != user.isFollowing)

            AppLogger.debug(TAG, "User did change: userId:${user.id} $action")

            if (action) {
                u.id = user.id
                u.username = user.username
                u.profilePictureUrl = user.profilePictureUrl
                u.isFollowing = user.isFollowing

                notifyItemChanged(position)
            }
        }
    }

    fun replaceUsers(users: List<User>) {
        items.clear()
        items.addAll(users)
        notifyDataSetChanged()
    }

    fun addUsers(users: List<User>) {
        // The old size is the first new position: with 10 items and 3 added, rows 10 to 12 are
        // announced as inserted.
        val start = items.size
        items.addAll(users)
        notifyItemRangeInserted(start, users.size)
    }

    fun addUser(user: User) = addUsers(listOf(user))

    inner class UserViewHolder(view: View) : ListAdapter.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageCIV)
        val username: TextView = view.findViewById(R.id.usernameTXT)
        val fullName: TextView = view.findViewById(R.id.nameTXT)
        val followButton: LykaFollowUserButton = view.findViewById(R.id.followBTN)

        init {
            ClickUtils.setOnClick(username) { openProfile() }
            ClickUtils.setOnClick(fullName) { openProfile() }

            // The adapter's context must be an AppCompatActivity; any other context makes this
            // cast throw when a holder is created.
            followButton.setFragmentManager((context as AppCompatActivity).supportFragmentManager)
        }

        private fun openProfile() {
            // adapterPosition is NO_POSITION while the row is being removed or not yet laid out,
            // so taps made then are ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) ProfileNavigator.open(context, getItem(adapterPosition))
        }
    }
}
