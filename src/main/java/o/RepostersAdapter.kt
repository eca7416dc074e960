/*
 * Shows a list of User rows, each with avatar, ring, names, post count and a follow button, and
 * keeps their follow state current. Rows are bound from the adapter's items. updateFollowState
 * patches a matching row in place and redraws only that position. Taps on a row's username or full
 * name open that user's profile.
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
import de.hdodenhof.circleimageview.CircleImageView
import o.AvatarLoader.loadAvatar
import o.UsernameBinder.bindUsername

class RepostersAdapter(context: Context):BaseRecyclerAdapter<User, RepostersAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflate(viewGroup, R.layout.adapter_post_reposter, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = item(position)
        loadAvatar(holder.avatar, item)
        // The ring is hidden only for an empty moments list; a null list makes the check false, so
        // the ring shows.
        holder.avatarRing
            .visibility = if (item.momentIds?.isEmpty() == true) View.GONE
        else View.VISIBLE
        bindUsername(holder.username, item)
        holder.name.text = item.fullName
        holder.count.text = item.postCount.toString()
        // On the current user's own row the follow button is hidden and is never given the user.
        val isOwner = item.id == UserSession.currentUserId()
        holder.followButton.visibility = if (!isOwner) View.VISIBLE
        else View.GONE
        if (!isOwner) holder.followButton.setUser(item)
    }

    fun updateFollowState(user: User) {
        // The lambda checks the id again, so only a row with the same id and a different follow
        // flag is copied over and redrawn; rows already in step are left alone.
        items.forEachIndexedWhere({ it.id == user.id }) { (index, item) ->
            val updated = item.id == user.id && item.isFollowing != user.isFollowing
            AppLogger.log(TAG, "User did change: userId:" + user.id + " " + updated)
            if (updated) {
                item.id = user.id
                item.username = user.username
                item.profilePictureUrl = user.profilePictureUrl
                item.isFollowing = user.isFollowing
                notifyItemChanged(index)
            }
        }
    }

    inner class ViewHolder(view: View): BaseRecyclerAdapter.BaseViewHolder(view) {
        val avatarRing: ImageView
        val avatar: ImageView
        val username: TextView
        val name: TextView
        val count: TextView
        val followButton: LykaFollowUserButton

        init {
            avatarRing = view.findViewById(R.id.ringIV)
            avatar = view.findViewById<CircleImageView>(R.id.imageCIV)
            username = view.findViewById(R.id.usernameTXT)
            name = view.findViewById(R.id.nameTXT)
            count = view.findViewById(R.id.countTXT)
            followButton = view.findViewById(R.id.followBTN)
            username.onClick { onUserClicked() }
            name.onClick { onUserClicked() }
            // The adapter's context must be an AppCompatActivity, or this cast throws as soon as a
            // row is created.
            followButton.setFragmentManager((context as AppCompatActivity).supportFragmentManager)
        }

        private fun onUserClicked() {
            // A row that is being removed or is not yet laid out has no position, so the tap is
            // ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            ProfileNavigator.showProfile(context,
            item(adapterPosition))
        }
    }

    companion object {
        private val TAG = RepostersAdapter::class.java.simpleName
    }
}
