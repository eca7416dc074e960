package app

import androidx.paging.DataSource

/**
 * create() returns the same dataSource every time, so once that source is invalidated the factory
 * hands back an already invalid instance.
 */
class PagedItemDataSourceFactory constructor(private val dataSource: PagedItemDataSource): DataSource.Factory<Int, PagedItem>() {
    override fun create(): DataSource<Int, PagedItem> = dataSource
}
