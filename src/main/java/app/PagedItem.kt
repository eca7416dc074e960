package app

import androidx.paging.PageKeyedDataSource

/** One item of a paged list. */
interface PagedItem

/** The pages of PagedItems that PagedItemDataSourceFactory hands out, keyed by page number. */
abstract class PagedItemDataSource : PageKeyedDataSource<Int, PagedItem>()
