package o

import com.belsarel.core_lib.model.Post

/** Where the profile feed's rows (FeedAdapter) report: a tapped post. */
object ProfileCallbacks {
    interface Listener {
        fun onPostClicked(post: Post)
    }
}
