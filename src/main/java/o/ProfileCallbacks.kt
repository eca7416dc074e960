package o

import android.view.View
import androidx.core.util.Pair
import com.belsarel.core_lib.model.Post

/** Where the profile feed's rows (FeedAdapter) report: a tapped post, with its thumbnail for the transition. */
object ProfileCallbacks {
    interface Listener {
        fun onPostClicked(post: Post, iconViews: ArrayList<Pair<View, String>>)

        /** The post row's name for the same tap (common.ProfilePostPhotoViewHolder). */
        fun openPost(post: Post, sharedElements: ArrayList<Pair<View, String>>) = onPostClicked(post, sharedElements)
    }
}
