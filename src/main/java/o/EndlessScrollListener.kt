/*
 * Drives paging and hide-on-scroll for a RecyclerView. On each scroll event it reads the item
 * count and the last visible position, and keeps previousTotalItemCount, loading and currentPage
 * in step. When the end comes within visibleThreshold items, it calls onLoadMore with the next
 * page and then onScrolledBy. Separately, it adds up scroll distance and asks an optional Callback
 * to hide or show once that distance passes eight pixels in either direction. resetState restarts
 * paging from page zero.
 */
package o

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.belsarel.core_lib.widget.SpannedGridLayoutManager

abstract class EndlessScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private var callback: Callback? = null
) : RecyclerView.OnScrollListener() {

    private var visibleThreshold = 3
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true
    private var startingPageIndex = 0
    private var totalDy = 0
    private var scrollDistance = 0
    private val hideThreshold = 8
    private var isVisible = true

    init {
        if (layoutManager is StaggeredGridLayoutManager) {
            // Grids show several items per row, so the threshold is scaled by the span count; for
            // example, 3 with 2 spans becomes 6.
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is GridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        }
    }

    fun setVisibleThreshold(threshold: Int) {
        visibleThreshold = threshold
    }

    open fun onLoadMore(page: Int, totalItemsCount: Int) {}

    /** The load-more hook as some screens override it: the scroll that asked for the next page. */
    open fun onScrolled(dx: Int, dy: Int) {}

    open fun onScrolledBy(dx: Int, dy: Int) = onScrolled(dx, dy)

    /** How close to the end (in items) the next page is asked for. */
    var threshold: Int
        get() = visibleThreshold
        set(value) {
            visibleThreshold = value
        }

    /**
     * Returns the largest of the per-span last positions, or 0 for an empty array; for example,
     * [7, 9, 8] gives 9.
     */
    fun findMaxPosition(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        val len = lastVisibleItemPositions.size
        for (i in 0 until len) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    fun resetState() {
        // Sets the threshold back to 3, the default before any span-count scaling.
        this.visibleThreshold = 3
        this.currentPage = 0
        this.previousTotalItemCount = 0
        this.loading = true
        this.startingPageIndex = 0
    }

    fun reset() = resetState()

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        totalDy += dy

        // Last visible position varies by layout manager type
        val lastVisibleItemPosition: Int = when (val lm = layoutManager) {
            is StaggeredGridLayoutManager -> findMaxPosition(lm.findLastVisibleItemPositions(null))
            is LinearLayoutManager        -> lm.findLastVisibleItemPosition()
            is GridLayoutManager          -> lm.findLastVisibleItemPosition()
            is SpannedGridLayoutManager   -> lm.getLastVisiblePosition()
            else                          -> 0
        }

        // If total item count reduced, reset state
        if (totalItemCount < previousTotalItemCount) {
            // A shrunk list restarts paging at the starting page. An empty list also waits for its
            // first items to arrive before loading more.
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }

        // The pending load ends once the count grows past what was recorded; for example, going
        // from 20 to 40 items clears loading and records 40.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // With 40 items, last visible position 37 and threshold 3, 37 + 3 = 40 is not greater than
        // 40, so a load starts only once position 38 is visible.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            onScrolledBy(dx, dy)
            // Blocks further requests until a later scroll sees the item count grow.
            loading = true
        }

        // Scroll direction callback for hide/show
        callback?.let { callback ->
            callback.onScrolled(view, dx, dy, totalDy)

            // Hides after more than 8 pixels of downward scroll while shown, and shows after more
            // than 8 pixels of upward scroll while hidden, resetting the distance each time.
            if (scrollDistance > hideThreshold && isVisible) {
                callback.onHide()
                isVisible = false
                scrollDistance = 0
            } else if (scrollDistance < -hideThreshold && !isVisible) {
                callback.onShow()
                isVisible = true
                scrollDistance = 0
            }

            // Only movement toward the opposite state is counted, so scrolling down while already
            // hidden leaves the distance unchanged.
            if ((isVisible && dy > 0) || (!isVisible && dy < 0)) {
                scrollDistance += dy
            }
        }
    }

    interface Callback {
        fun onHide()
        fun onShow()
        fun onScrolled(view: RecyclerView, dx: Int, dy: Int, totalDy: Int)
    }
}
