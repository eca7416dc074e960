package common

import android.net.Uri
import android.view.View
import android.widget.FrameLayout

// What the profile feed's post row (ProfilePostPhotoViewHolder) is made on and calls, under the names it uses.

/** The profile feed's row base (o.FeedAdapter binds its rows as o.Holders.BaseHolder). */
typealias BaseHolder = o.Holders.BaseHolder

/** Where the post row reports a tapped post: the profile screen (o.FeedAdapter's listener). */
typealias ProfileCallback = o.ProfileCallbacks.Listener

/** A list row that shows a post's medium: its frame, view and position, the medium's names, whether it is a video and plays now. */
interface MediaItemHolder {
    fun getContainer(): FrameLayout
    fun getView(): View
    fun getItemPosition(): Int
    fun getNames(): List<String?>
    fun isVideo(): Boolean
    fun release()
    fun isActive(): Boolean
}

/** Counts as the app shows them (1,234; 12.3K). */
enum class CountFormat {
    Compact;

    fun format(count: Number): String = o.CountFormatter.formatCount(count)
}

object UriUtils {
    fun parse(url: String?): Uri? = url?.let { Uri.parse(it) }

    /** The extension of the URL's last path segment ("" when it has none). */
    fun extension(url: String?): String = parse(url)?.lastPathSegment?.substringAfterLast('.', "") ?: ""
}
