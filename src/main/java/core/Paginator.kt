/*
 * Slices lists into fixed-size pages and maps a scroll position to a page index.
 */
package core

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class Paginator<T> {
    fun getPage(pageNumber: Int, pageCount: Int, currentList: List<T>): List<T> {
        return if (pageNumber < 0 || pageCount <= 0) {
            emptyList()
        } else {
            // Example: 25 items, page 2, size 10 give offset 20 and items 20 to 24; an offset
            // equal to the size yields an empty list.
            val pageOffset = pageNumber * pageCount
            if (currentList.size < pageOffset) {
                emptyList()
            } else {
                currentList.subList(pageOffset, Math.min(pageCount + pageOffset, currentList.size))
            }
        }
    }

    fun pageFor(layoutManager: RecyclerView.LayoutManager?, maxItemsPerPage: Int): Int {
        var firstVisibleItemPosition = 0
        if (layoutManager is LinearLayoutManager) {
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        }
        return pageCount(firstVisibleItemPosition, maxItemsPerPage)
    }

    fun remainder(firstVisibleItemPosition: Int, maxItemsPerPage: Int): Int {
        return firstVisibleItemPosition % maxItemsPerPage
    }

    fun pageCount(firstVisibleItemPosition: Int, maxItemsPerPage: Int): Int {
        // Integer division runs before ceil, so the result is floored: position 25 at 10 per page
        // gives 2, and position -1 gives 0.
        return Math.ceil((firstVisibleItemPosition / maxItemsPerPage).toDouble())
            .toInt()
    }
}
