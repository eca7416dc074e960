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
import app.inflate

/**
 * Adapter for displaying in RecyclerView a list of Reported Posts
 * with optional media (image or video) and support for
 * video playback through [PlayerView].
 *
 * @param context Context passed to the base adapter.
 */
class PostAdapter(
    context: Context
) : PostListAdapter<BlockPostDataModel, PostAdapter.PostViewHolder>(context) {

    /** Interface callback for capturing posts selection events. */
    var listener: OnPostClickListener? = null

    /**
     * Video player management.
     * It is initialized only when at least one video is displayed.
     */
    private var playerManager: VideoPlayerManager? = null

    /**
     * Pauses the video player.
     */
    fun onPause() {
        playerManager?.pause()
    }

    /**
     * Resumes the video player.
     */
    fun onResume() {
        playerManager?.resume()
    }

    /**
     * Free Exo Player resources
     * It's the player impact, not the view.
     */
    fun onDestroy() {
        playerManager?.release()
    }

    /**
     * Creates the view holder for a reported post.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PostViewHolder {
        return PostViewHolder(parent.inflate(R.layout.adapter_reported_post))
    }

    /**
     * Binds the post at [position] to the holder.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Matches on id rather than position, so a stale index can never remove the wrong row; an id
     * that is not in the list is ignored.
     */
    fun removeItem(id: Long) {
        val index: Int =  items.indexOfFirst { it.id == id }
        if(index != -1){
            items.removeAt(index)
            // Notifies only the removed row, so the rows after it shift without rebinding the
            // whole list.
            notifyItemRemoved(index)
        }
    }

    /**
     * ViewHolder principal.
     *
     * Responsible for tying each item to its visual representation:
     * - Photos → shown in the ImageView.
     * - Videos → Playback in PlayerView.
     */
    inner class PostViewHolder(itemView: View) : PostListAdapter.BaseHolder(itemView) {

        private val imageView = itemView.findViewById<ImageView>(R.id.imageCIV)
        private val titleView = itemView.findViewById<TextView>(R.id.titleTXT)
        private val descriptionView = itemView.findViewById<TextView>(R.id.categoryTXT)
        private val actionButton = itemView.findViewById<View>(R.id.actionBTN)
        private val videoView: PlayerView = itemView.findViewById(R.id.pv_video_content)

        init {
            actionButton.onClick {
                // adapterPosition is read when the click happens, so it stays correct after rows
                // above have been removed.
                if (adapterPosition != RecyclerView.NO_POSITION) listener?.onPostClick(getItem(adapterPosition))
            }
        }

        fun bind(item: BlockPostDataModel) {
            val mediaUrl = when {
                // A null or empty url falls back to imagePath.
                !item.url.isNullOrEmpty() -> item.url
                else -> item.imagePath
            }

            // Any type other than "image" is treated as a video.
            if (item.type == "image") {

                // Mostrar imagen
                videoView.hide()
                imageView.show()

                imageView.loadImage(mediaUrl)

            } else { // VIDEO

                // Mostrar video
                imageView.hide()
                videoView.show()

                // Each video bind replaces playerManager, so onPause, onResume and onDestroy reach
                // only the manager of the most recently bound video.
                playerManager = VideoPlayerManager.getInstance(context)
                playerManager?.setRepeatMode(1)
                val player = playerManager?.createPlayer(item.id, mediaUrl ?: "")
                videoView.player = player
                player?.volume = 1.0f
                player?.playWhenReady = true

            }

            // Common data
            titleView.text = item.title
            descriptionView.text = item.content
        }
    }

    /**
     * Callback for when a user selects an item.
     */
    interface OnPostClickListener {
        /**
         * Invoked when the action button on a post item is clicked.
         *
         * @param item The [BlockPostDataModel] that was clicked.
         */
        fun onPostClick(item: BlockPostDataModel)
    }
}
