package app

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.MostRatedPost
import com.belsarel.core_lib.model.Post

/*
 * What the most-rated posts' pages name in this package: their view model and row holders under
 * the names the pages and the adapter use, their host, and the helpers they call.
 */

internal typealias MostRatedViewModel = MostRatedPostsViewModel

/** An image post's row. */
typealias ImageViewHolder = MostRatedPostViewHolder

/** A video post's row (its clip plays muted). */
typealias VideoViewHolder = o.MostRatedPostViewHolder

/** The screen hosting the most-rated pages: the chosen period and the user's own post. */
interface RankingHost {
    fun currentDateRange(): DateRange

    fun onPostLoaded(post: MostRatedPost?)
}

object PostNavigator {
    /** A ranked post's detail screen. */
    fun openPost(activity: AppCompatActivity, postId: Long, type: String, post: Post, sharedElements: Array<Pair<View, String>>) =
        Navigator.openPost(activity, postId)
}

object ViewExtensions {
    fun inflate(parent: ViewGroup, layoutId: Int): View = parent.inflate(layoutId)

    fun hideKeyboard(fragment: androidx.fragment.app.Fragment, view: View) = CommonUtils.hideKeyboard(fragment, view)
}

/** Whether the device has a network connection. */
@Suppress("DEPRECATION")
fun Context.isOnline(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

fun Long.formatCount(): String = o.CountFormatter.formatCount(this)

fun android.widget.ImageView.loadAvatar(url: String?, context: Context) = loadAvatar(url)

fun android.widget.ImageView.loadImage(url: String?) = ImageLoader.load(this, url)
