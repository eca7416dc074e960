/*
 * RecyclerView adapter that lists posts in one layout, showing each post as an image or, for any
 * other type, as a video played through a shared player manager. The manager is created lazily on
 * the first video bind, and the host drives its lifecycle through releasePlayer, pausePlayer and
 * stopPlayer. Taps on a post's action button report that post to clickListener, and removePost
 * deletes a post by id and animates the removal.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.belsarel.R
import com.belsarel.core_lib.model.BlockPostDataModel
import kotlinx.android.synthetic.main.adapter_hidden_post.view.*

class PostAdapter(context: Context) : ItemAdapter(context) {

    interface OnPostClickListener {
        fun onPostClick(post: BlockPostDataModel)
    }

    var clickListener: OnPostClickListener? = null

    // Null until a non-image post is bound; one instance then serves all holders.
    private var playerManager: VideoPlayerManager? = null

    fun releasePlayer() {
        playerManager?.release()
    }

    fun pausePlayer() {
        playerManager?.pause()
    }

    fun stopPlayer() {
        playerManager?.stop()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createPostViewHolder(parent, viewType)
    }

    fun createPostViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return PostViewHolder(inflateItem(parent, R.layout.adapter_hidden_post))
    }

    // The cast holds because onCreateViewHolder only returns PostViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPost(holder as PostViewHolder, position)
    }

    fun bindPost(holder: PostViewHolder, position: Int) {
        holder.bind(getItem(position) as BlockPostDataModel)
    }

    fun removePost(postId: Long) {
        // Only the first match is removed; an unknown id leaves the list untouched.
        val index = items.indexOfFirst { it.id == postId }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class PostViewHolder(itemView: View) : ViewHolder(itemView) {
        private val imageView: ImageView = itemView.imageCIV
        private val titleView: TextView = itemView.titleTXT
        private val categoryView: TextView = itemView.categoryTXT
        private val actionButton: View = itemView.actionBTN
        private val playerView: PlayerView=itemView.pv_video_content

        init {
            actionButton.onClick {
                // Reads the item at click time via adapterPosition, so it follows moves and
                // removals made since binding.
                clickListener?.onPostClick(getItem(adapterPosition) as BlockPostDataModel)
            }
        }

        fun bind(post: BlockPostDataModel) {
            // A non-empty url wins over imagePath, for images and videos alike.
            val imageUrl = if (!post.url.isNullOrEmpty()) post.url else post.imagePath
            if(post.type=="image"){
                playerView.gone()
                imageView.visible()
                ImageLoader.load(imageView, imageUrl)
            }else{
                imageView.gone()
                playerView.visible()
                if (playerManager == null) {
                    playerManager=VideoPlayerManager.create(context)
                    playerManager?.configure(1)
                }
                // A player is requested per post id and starts playing at full volume as soon as
                // it is ready.
                val player = playerManager?.createPlayer(post.id, imageUrl)
                playerView.player=player
                player?.volume=1f
                player?.playWhenReady=true
            }
            titleView.text = post.title
            categoryView.text = post.content
        }
    }
}
