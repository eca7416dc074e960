/*
 * Shows MostRatedPost items in a RecyclerView, choosing an image or a video holder for each item
 * from its isImage flag. setItems replaces the whole list and redraws it. The optional click
 * listener is handed to each holder when the holder is created, and video holders release their
 * video when recycled.
 */
package app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.android.ranking.ui.ranking.model.MostRatedPost

class MostRatedPostAdapter(
    private val listener: OnItemClickListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<MostRatedPost>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // The view type is the ViewType ordinal from getItemViewType, so any value other than
        // IMAGE's ordinal gets a video holder.
        if (viewType == ViewType.IMAGE.ordinal) {
            holder = ImageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ranking_most_rated_post_item_image_viewholder,
                    parent,
                    false
                )
            ).apply { this.listener = this@MostRatedPostAdapter.listener }
        } else {
            holder = VideoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ranking_most_rated_post_item_video_viewholder,
                    parent,
                    false
                )
            ).apply { this.listener = this@MostRatedPostAdapter.listener }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder kind has its own bind; a holder of neither type is left unbound.
        if (holder is ImageViewHolder) {
            holder.bind(items[position])
        } else if (holder is VideoViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isImage) ViewType.IMAGE.ordinal
        else ViewType.VIDEO.ordinal
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoViewHolder) {
            // This runs as the holder is recycled for reuse, so a video holder releases its video
            // before it is bound to another post.
            holder.releaseVideo()
        }
    }

    fun setItems(list: List<MostRatedPost>) {
        items.clear()
        items.addAll(list)
        // This does a full refresh, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "MostRatedPostAdapter"

        enum class ViewType {
            IMAGE,
            VIDEO
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, post: MostRatedPost, sharedElements: Array<Pair<View, String>>)
    }
}
