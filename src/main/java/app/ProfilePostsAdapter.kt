package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Pair
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.getMediaThumbnailPath
import com.bumptech.glide.Glide
import o.ListItemType
import o.LoadingState
import o.PostItem

/**
 * The profile's grid of posts: each post as its first medium's thumbnail and title, an empty first
 * page as the "no posts" row, and a loading row under the grid while a later page loads. A tap on a
 * post goes to [onSelfProfileItemClicked].
 */
class ProfilePostsAdapter(
    private val context: Context,
    private val onSelfProfileItemClicked: OnProfileActionListener
) : PagedListAdapter<PostItem, RecyclerView.ViewHolder>(DIFF) {

    private var user: User = User()
    private var ownProfile = false
    private var loadState: LoadingState = LoadingState.HIDE_LOADING

    fun setUser(user: User) {
        this.user = user
    }

    fun setOwnProfile(ownProfile: Boolean) {
        this.ownProfile = ownProfile
    }

    fun setLoadState(state: LoadingState) {
        val hadFooter = hasFooter()
        loadState = state
        if (hadFooter != hasFooter()) notifyDataSetChanged()
    }

    private fun hasFooter() = loadState == LoadingState.SHOW_LOADING

    override fun getItemCount(): Int = super.getItemCount() + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position >= super.getItemCount()) ListItemType.LOADING.value
        else getItem(position)?.type?.value ?: ListItemType.POST.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            ListItemType.POST.value -> R.layout.profile_item_post
            else -> R.layout.profile_item_message
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (getItemViewType(position)) {
            ListItemType.LOADING.value -> view.findViewById<TextView>(R.id.profileItemMessageTextView).setText(R.string.profile_posts_loading)
            ListItemType.HEADER.value -> view.findViewById<TextView>(R.id.profileItemMessageTextView).setText(
                if (ownProfile) R.string.profile_posts_none_own else R.string.profile_posts_none
            )
            else -> {
                val post = getItem(position)?.getPost() ?: return
                val thumbnail = view.findViewById<ImageView>(R.id.profileItemPostImageView)
                view.findViewById<TextView>(R.id.profileItemPostTitleTextView).text = post.title
                Glide.with(thumbnail).load(post.postMedia.firstOrNull()?.getMediaThumbnailPath()).into(thumbnail)
                view.setOnDebouncedClickListener {
                    onSelfProfileItemClicked.onPostClicked(post, arrayListOf(Pair<View, String>(thumbnail, "post_${post.id}")))
                }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PostItem>() {
            override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem.postId == newItem.postId && oldItem.type == newItem.type
            override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem.post == newItem.post
        }
    }
}
