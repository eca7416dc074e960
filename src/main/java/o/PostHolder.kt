package o

import android.view.View
import android.widget.ImageView
import androidx.core.util.Pair
import com.belsarel.R
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.getMediaThumbnailPath
import com.bumptech.glide.Glide

/** The profile feed's post row (FeedAdapter): the post's first medium as a thumbnail; a tap goes to the listener with it. */
class PostHolder(view: View, private val listener: ProfileCallbacks.Listener) : Holders.BaseHolder(view) {

    private val thumbnail = view.findViewById<ImageView>(R.id.profilePostBasicImageView)

    fun bind(post: Post) {
        Glide.with(thumbnail).load(post.postMedia.firstOrNull()?.getMediaThumbnailPath()).into(thumbnail)
        itemView.setOnClickAction {
            listener.onPostClicked(post, arrayListOf(Pair<View, String>(thumbnail, "post_${post.id}")))
        }
    }
}
