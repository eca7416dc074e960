package app

import androidx.paging.DataSource

/**
 * create() makes a new source every time, so a refresh after the last one was invalidated loads
 * again.
 */
class PagedItemDataSourceFactory constructor(private val dataSource: () -> PagedItemDataSource): DataSource.Factory<Int, PagedItem>() {
    override fun create(): DataSource<Int, PagedItem> = dataSource()
}
