/*
 * Builds Paging data sources of explore items: each create() call returns a new ExploreDataSource
 * with the same service, disposable container, url, start page and initial items.
 */
package app

import androidx.paging.DataSource

import com.belsarel.explore.data.repository.ExploreService

import io.reactivex.disposables.CompositeDisposable

class ExploreDataSourceFactory constructor(
    private val exploreService: ExploreService,
    private var url: String,
    private var startPageAt: Int,
    private var initialValues: List<ExploreItem>,
    private val compositeDisposable: CompositeDisposable
): DataSource.Factory<Int, ExploreItem>() {
    override fun create(): DataSource<Int, ExploreItem> = ExploreDataSource(
        exploreService,
        compositeDisposable,
        url,
        startPageAt,
        initialValues
    )
}
