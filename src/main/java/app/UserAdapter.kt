package app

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
import o.ListAdapter
import o.ProfileNavigator

/**
 * The following list's rows (FollowingFragment, FollowActivity): avatar, username and name with the follow button
 * (which follows and unfollows on its own, in the screen's dialogs); a follow made there goes to the listener's
 * onUserSelected, and [setFollowed] marks a row the host followed. A row opens its user's profile (FollowActivity takes
 * the profile's answer back into the list).
 */
class UserAdapter(context: Context) : ListAdapter<User>(context) {

    interface Listener {
        fun followUser(userDataModel: User)
        fun onUserSelected(user: User?)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** The row of user [id] shows Following. */
    fun setFollowed(id: Long) {
        items.forEachIndexed { position, user ->
            if (user.id == id) {
                user.isFollowing = true
                notifyItemChanged(position)
            }
        }
    }

    /** Removes the row of user [id] (an unfollowed user leaves one's own following list). */
    fun TargetApi(id: Long) {
        val position = items.indexOfFirst { it.id == id }
        if (position != -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /** Updates the row of [user] with the user another screen handed back. */
    fun ClientTransaction(user: User) {
        val position = items.indexOfFirst { it.id == user.id }
        if (position != -1) {
            items[position] = user
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(inflateView(parent, R.layout.adapter_general_user))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position))
    }

    inner class ViewHolder(view: View) : ListAdapter.ViewHolder(view) {
        private val avatar = view.findViewById<ImageView>(R.id.imageCIV)
        private val username = view.findViewById<TextView>(R.id.usernameTXT)
        private val fullName = view.findViewById<TextView>(R.id.nameTXT)
        private val followButton = view.findViewById<LykaFollowUserButton>(R.id.followBTN)

        init {
            followButton.setFragmentManager((context as AppCompatActivity).supportFragmentManager)
            followButton.setOnFollowCallback(object : LykaFollowUserButton.OnFollowCallback {
                override fun onFollowChanged(user: User) = if (user.isFollowing) listener?.onUserSelected(user) ?: Unit else ClientTransaction(user)
            })
            view.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) ProfileNavigator.open(context, getItem(adapterPosition)) }
        }

        fun bind(user: User) {
            o.AvatarLoader.load(avatar, user)
            o.UsernameBinder.bindUsername(username, user)
            fullName.text = user.fullName
            followButton.setUser(user)
        }
    }
}
