package o

/** The moment lists' name for the paging scroll listener (EndlessScrollListener: onLoadMore(page, totalItemsCount)). */
typealias PaginationScrollListener = EndlessScrollListener
