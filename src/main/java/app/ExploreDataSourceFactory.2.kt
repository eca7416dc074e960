/*
 * Builds ExploreDataSource instances for the paging library from the stored service, URL and
 * paging settings, and remembers the latest one. Calling invalidate updates those settings before
 * invalidating that source, so the next create picks them up.
 */
package app

import androidx.paging.DataSource

import com.belsarel.explore.data.repository.ExploreService

import io.reactivex.disposables.CompositeDisposable

class ExploreDataSourceFactory (

    private val exploreService: ExploreService,
    private val apiUrl: String,
    private var startPageAt: Int,
    private var initialValues: List<ExploreItem>,
    private val enablePagination: Boolean,
    private val strictResultLimit: Int?,
    private val compositeDisposable: CompositeDisposable

) : DataSource.Factory<Int, ExploreItem>() {

    private var latestSource: ExploreDataSource? = null

    override fun create(): DataSource<Int, ExploreItem> {

        latestSource = ExploreDataSource(
            exploreService,
            compositeDisposable,
            apiUrl,
            startPageAt,
            initialValues,
            enablePagination,
            strictResultLimit
        )

        return latestSource!!

    }

    fun invalidate(startPageAt: Int){

        this.startPageAt = startPageAt
        // Cleared so that the next source created is given an empty initial list instead of the
        // earlier values.
        this.initialValues = CollectionUtils.emptyList()
        latestSource?.invalidate()

    }


}
