/*
 * Feeds paged moments into a RecyclerView and picks one of seven view kinds for each item from its
 * id, media count, media types and golden-border flag. The setters store display settings, and
 * each holder copies them when it is created. The update methods find a moment by id in the
 * current list, change it in place and redraw only that row. submitListThen shows a new list when
 * that list inserts at its top, or runs a two-second fallback, and then calls the caller's
 * completion.
 */
package explore

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ExplorePostAdapter(
    diffUtil: DiffUtil.ItemCallback<MomentItem>,
    private val explorePostListener: MomentListener,
    private val postPrefManager: PostPrefs
) : PagedListAdapter<MomentItem, RecyclerView.ViewHolder>(diffUtil) {

    companion object

    /**
     * Their ordinals are the view type ids that getItemViewType returns and onCreateViewHolder
     * reads back.
     */
    private enum class ViewType {
        VIDEO, VIDEO_WITH_GOLDEN_BORDER, IMAGE, IMAGE_WITH_GOLDEN_BORDER, SLIDER, SLIDER_WITH_GOLDEN_BORDER, DELETED
    }

    /**
     * Created lazily on the main looper, and used only for the two-second completion fallback.
     */
    private var handler: Handler? = null
    /**
     * Holds a strong reference to the weakly registered list callback, so the callback stays alive
     * until it fires or the fallback clears it.
     */
    private var pendingCallback: PagedList.Callback? = null
    /**
     * These settings are copied into a holder only in onCreateViewHolder, so later changes do not
     * reach holders already created.
     */
    private var myUserId: String = ""
    private var countryCode: String = ""
    private var showLikeCount = false
    private var showBookmark = false
    private var showUser = false

    /**
     * When there is no current list, or it is empty, the new list is submitted directly and
     * onComplete is not called. Otherwise the new list is submitted only once it reports an insert
     * at position 0.
     */
    fun submitListThen(list: PagedList<MomentItem>?, onComplete: () -> Unit) {
        if (currentList.isNullOrEmpty()) {
            submitList(list)
            return
        }

        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // Completes anyway if the new list does not insert at the top in time
        handler?.removeCallbacksAndMessages(null)
        // Clearing every handler message first means a repeated call replaces the earlier timeout.
        // The fallback runs onComplete and drops the callback reference, but it does not call
        // submitList.
        handler?.postDelayed({
            pendingCallback = null
            onComplete.invoke()
        }, 2000)

        // Weakly registered callback, held in pendingCallback so it is not collected early. It is
        // removed after the first top insert, so onComplete runs at most once from this path.
        list?.addWeakCallback(null, object : PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) {}
            override fun onInserted(position: Int, count: Int) {
                // Inserts at any other position, such as appended pages, are ignored, and only a
                // top insert triggers the swap.
                if (position == 0) {
                    // The fallback is cancelled first so that onComplete does not run a second
                    // time two seconds later.
                    handler?.removeCallbacksAndMessages(null)
                    submitList(list)
                    onComplete.invoke()
                    list.removeWeakCallback(this)
                    pendingCallback = null
                }
            }
            override fun onRemoved(position: Int, count: Int) {}
        }.also { pendingCallback = it })
    }

    /**
     * The order of checks sets precedence: deleted, then multi-media, then video, then image. For
     * example, id 12 with two media, one of them video, and goldenBorder true gives
     * SLIDER_WITH_GOLDEN_BORDER, because media count is checked before the video test. A null item
     * or id 0 gives DELETED.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val isGoldenBorder = item?.goldenBorder == true
        val isMultiMedia = (item?.media ?: listOf()).size > 1
        // The type string must match exactly, and any other value counts as image.
        val hasVideo = item?.media?.any { it.type == "video" } == true
        return when {
            (item?.id ?: 0) <= 0 -> {
                ViewType.DELETED.ordinal
            }
            isMultiMedia -> {
                if (isGoldenBorder) ViewType.SLIDER_WITH_GOLDEN_BORDER.ordinal else ViewType.SLIDER.ordinal
            }
            hasVideo -> {
                if (isGoldenBorder) ViewType.VIDEO_WITH_GOLDEN_BORDER.ordinal else ViewType.VIDEO.ordinal
            }
            else -> {
                if (isGoldenBorder) ViewType.IMAGE_WITH_GOLDEN_BORDER.ordinal else ViewType.IMAGE.ordinal
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Deleted rows use their own layout and receive none of the display settings below.
        if (viewType == ViewType.DELETED.ordinal) {
            val binding = DeletedItemBinding.inflate(layoutInflater, parent, false)
            return DeletedViewHolder(binding)
        }

        val binding = MomentItemBinding.inflate(layoutInflater, parent, false)

        val holder = when {
            viewType == ViewType.VIDEO_WITH_GOLDEN_BORDER.ordinal -> {
                VideoViewHolder(binding, explorePostListener, true)
            }
            viewType == ViewType.VIDEO.ordinal -> {
                VideoViewHolder(binding, explorePostListener, false)
            }
            viewType == ViewType.SLIDER_WITH_GOLDEN_BORDER.ordinal -> {
                MultiMediaViewHolder(binding, explorePostListener, true)
            }
            viewType == ViewType.SLIDER.ordinal -> {
                MultiMediaViewHolder(binding, explorePostListener, false)
            }
            viewType == ViewType.IMAGE_WITH_GOLDEN_BORDER.ordinal -> {
                MultiMediaViewHolder(binding, explorePostListener, true)
            }
            else -> {
                ImageViewHolder(binding, explorePostListener, false)
            }
        }
        holder.setMyUserId(myUserId)
        holder.setCountryCode(countryCode)
        holder.setShowLikeCount(showLikeCount)
        holder.setShowBookmark(showBookmark)
        holder.setShowUser(showUser)
        return holder
    }

    /**
     * A null item, which PagedList gives for a placeholder, leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (item != null) {
            // Only golden-border items get their liked and bookmarked state refreshed from stored
            // preferences before binding. Other items keep whatever state they carry.
            if (item.goldenBorder) {
                item.reactionState?.liked = isLiked(item.id)
                item.reactionState?.bookmarked = isBookmarked(item.id)
            }
            // Holders of any other type are left unbound.
            if (holder is MomentViewHolder) holder.bind(item)
        }
    }

    /**
     * Stored ids are strings, so the moment id is compared by its decimal text. Each call scans
     * the whole stored list.
     */
    private fun isLiked(momentId: Long): Boolean {
        return postPrefManager.getLikedIds().any { it == momentId.toString() }
    }

    private fun isBookmarked(momentId: Long): Boolean {
        return postPrefManager.getBookmarkedIds().any { it == momentId.toString() }
    }

    /**
     * Setting the id to -1 makes getItemViewType return DELETED on redraw, so the row switches to
     * the deleted layout while the list keeps its size.
     */
    fun markRemoved(momentId: Long) {
        // With no list, or no matching id, the lookup gives -1 and nothing changes. The same holds
        // for each update method below.
        val momentPosition = currentList?.indexOfFirst { it.id == momentId } ?: -1
        if (momentPosition != -1) {
            currentList?.get(momentPosition)?.id = -1L
            notifyItemChanged(momentPosition)
        }
    }

    fun updateLiked(momentId: Long, liked: Boolean) {
        val momentPosition = currentList?.indexOfFirst { it.id == momentId } ?: -1
        if (momentPosition != -1) {
            currentList?.get(momentPosition)?.liked = liked
            notifyItemChanged(momentPosition)
        }
    }

    /**
     * The delta may be negative: a likeCount of 5 with addLikes -1 becomes 4.
     */
    fun addLikes(momentId: Long, addLikes: Int) {
        val momentPosition = currentList?.indexOfFirst { it.id == momentId } ?: -1
        if (momentPosition != -1) {
            currentList?.get(momentPosition)?.let { it.likeCount += addLikes }
            notifyItemChanged(momentPosition)
        }
    }

    fun addComments(momentId: Long, addComments: Int) {
        val momentPosition = currentList?.indexOfFirst { it.id == momentId } ?: -1
        if (momentPosition != -1) {
            currentList?.get(momentPosition)?.let { it.commentCount += addComments }
            notifyItemChanged(momentPosition)
        }
    }

    /**
     * Overwrites the count instead of adding to it as addComments does.
     */
    fun setComments(momentId: Long, setComments: Int) {
        val momentPosition = currentList?.indexOfFirst { it.id == momentId } ?: -1
        if (momentPosition != -1) {
            currentList?.get(momentPosition)?.commentCount = setComments
            notifyItemChanged(momentPosition)
        }
    }

    fun updateUser(momentId: Long, exploreUser: MomentUser) {
        val momentPosition = currentList?.indexOfFirst { it.id == momentId } ?: -1
        if (momentPosition != -1) {
            currentList?.get(momentPosition)?.user = exploreUser
            notifyItemChanged(momentPosition)
        }
    }

    /**
     * This and the setters below affect only holders created after the call.
     */
    fun setMyUserId(myUserId: String) {
        this.myUserId = myUserId
    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
    }

    fun setShowLikeCount(showLikeCount: Boolean) {
        this.showLikeCount = showLikeCount
    }

    fun setShowBookmark(showBookmark: Boolean) {
        this.showBookmark = showBookmark
    }

    fun setShowUser(showUser: Boolean) {
        this.showUser = showUser
    }
}
