/*
 * Builds TrendingPostDataSource instances, each with the current start page and preloaded posts,
 * and keeps the latest one.
 */
package o

import androidx.paging.DataSource
import com.belsarel.explore.data.repository.TrendingPostService
import io.reactivex.disposables.CompositeDisposable

class TrendingPostDataSourceFactory constructor(
    private val trendingPostService: TrendingPostService,
    private var startPageAt: Int,
    private var initialValues: List<TrendingPost>,
    private val compositeDisposable: CompositeDisposable
) : DataSource.Factory<Int, TrendingPost>() {

    private var dataSource: TrendingPostDataSource? = null

    override fun create(): DataSource<Int, TrendingPost> {
        dataSource = TrendingPostDataSource(trendingPostService, compositeDisposable, startPageAt, initialValues)
        return dataSource!!
    }

    /**
     * The values change before invalidate, so the replacement source created afterwards starts at
     * page 1 with no preloaded posts.
     */
    fun reset() {
        startPageAt = 1
        initialValues = emptyList()
        dataSource?.invalidate()
    }
}
