/*
 * Builds a TrendingPostDataSource from the current category, start page and initial values, and
 * remembers the newest one. updateCategory changes those values and invalidates that source, so
 * the paging library calls create() again and gets a source for the new category starting at page
 * 1 with no initial values.
 */
package o

import androidx.paging.DataSource
import com.belsarel.explore.data.repository.TrendingPostService
import io.reactivex.disposables.CompositeDisposable

class TrendingPostDataSourceFactory(
    private val trendingPostService: TrendingPostService,
    private var category: String,
    private var startPageAt: Int,
    private var initialValues: List<TrendingPost>,
    private val enablePagination: Boolean,
    private val strictResultLimit: Int?,
    private val compositeDisposable: CompositeDisposable
): DataSource.Factory<Int, TrendingPost>() {
    private var dataSource: TrendingPostDataSource? = null

    override fun create(): DataSource<Int, TrendingPost> {
        return TrendingPostDataSource(trendingPostService, compositeDisposable, category, startPageAt, initialValues, enablePagination, strictResultLimit).apply {
            dataSource = this
        }
    }

    fun updateCategory(category: String) {
        this.category = category
        startPageAt = 1
        initialValues = emptyList()
        // This is null before the first create(), and then only the stored values change.
        dataSource?.invalidate()
    }
}
