/*
 * Builds LiveData streams of paged lists for suggestions, spinner, drawable and text items, each
 * backed by a new data source factory that uses the injected ExploreService. Every builder method
 * creates its factory per call and passes it to toLiveData. The config is the injected
 * PagedList.Config, except for the configured spinner, which builds its own. The two spinner
 * builders also keep their latest factory so the matching set-position method can reach it later.
 */
package o

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.explore.data.repository.ExploreService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ExplorePagingRepository @Inject constructor(
    private val exploreService: ExploreService,
    private val pageListConfig: PagedList.Config
) {

    /**
     * Holds the factory from the latest configuredSpinnerData call, and each call overwrites it.
     * It stays null until the first call, so setConfiguredSpinnerPosition does nothing before
     * then.
     */
    private var configuredState : SpinnerDataSourceFactory? = null
    /**
     * Holds the factory from the latest spinnerData call, replaced on each call. While it is null,
     * setSpinnerPosition is a no-op.
     */
    private var spinnerState : SpinnerDataSourceFactory? = null

    fun searchSuggestions(
        apiUrl : String,
        pageSize: Int,
        initialValues: MutableList<SuggestionItem>,
        compositeDisposable : CompositeDisposable,
        boundaryCallback: PagedList.BoundaryCallback<SuggestionItem>
    ): LiveData<PagedList<SuggestionItem>> {

        // The data source is built once here and wrapped by the factory; initialLoadKey is left at
        // its null default below, unlike the other builders.
        val dataSource = SuggestionDataSource(exploreService, compositeDisposable, apiUrl, pageSize, initialValues)
        val dataSourceFactory = SuggestionDataSourceFactory(dataSource)

        return dataSourceFactory.toLiveData(
                config = pageListConfig,
                boundaryCallback = boundaryCallback
        )
    }

    fun spinnerData(
        apiUrl: String,
        pageSize: Int,
        initialValues: MutableList<SpinnerItem>,
        hasDestination: Boolean,
        selectedId: Int?,
        compositeDisposable : CompositeDisposable,
        boundaryCallback: PagedList.BoundaryCallback<SpinnerItem>? = null
    ): LiveData<PagedList<SpinnerItem>> {

        val dataSourceFactory = SpinnerDataSourceFactory(
                exploreService, apiUrl, pageSize, initialValues,
                hasDestination, selectedId, compositeDisposable)

        spinnerState = dataSourceFactory

        // initialLoadKey is pageSize, so the first load receives the page size as its key.
        return dataSourceFactory.toLiveData(
                config = pageListConfig,
                initialLoadKey = pageSize,
                boundaryCallback = boundaryCallback
        )
    }

    fun setSpinnerPosition(position : Int){
        spinnerState?.setPosition(position)
    }

    fun drawableData(
        apiUrl: String,
        pageSize: Int,
        initialValues : MutableList<DrawableItem>,
        compositeDisposable : CompositeDisposable,
        boundaryCallback: PagedList.BoundaryCallback<DrawableItem>
    ): LiveData<PagedList<DrawableItem>> {

        val dataSource = DrawableDataSource(exploreService, compositeDisposable, apiUrl, pageSize, initialValues)
        val dataSourceFactory = DrawableDataSourceFactory(dataSource)

        return dataSourceFactory.toLiveData(
                config = pageListConfig,
                initialLoadKey = pageSize,
                boundaryCallback = boundaryCallback
        )
    }

    fun textData(
        apiUrl: String,
        pageSize: Int,
        initialValues : MutableList<TextItem>,
        compositeDisposable : CompositeDisposable,
        boundaryCallback: PagedList.BoundaryCallback<TextItem>
    ): LiveData<PagedList<TextItem>> {

        val dataSourceFactory = TextDataSourceFactory(exploreService, apiUrl, pageSize, initialValues, compositeDisposable)

        return dataSourceFactory.toLiveData(
            config = pageListConfig,
            initialLoadKey = pageSize,
            boundaryCallback = boundaryCallback
        )
    }

    fun configuredSpinnerData(
        apiUrl: String,
        pageSize: Int,
        initialValues: MutableList<SpinnerItem>,
        compositeDisposable: CompositeDisposable,
        boundaryCallback: PagedList.BoundaryCallback<SpinnerItem>? = null
    ): LiveData<PagedList<SpinnerItem>> {

        // Ignores the injected pageListConfig: pages of 12 without placeholders, a first load of
        // 12 and prefetching 12 items from the end. The pageSize argument still goes to the
        // factory and as initialLoadKey, so it need not equal 12.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(12)
            .setPageSize(12)
            .setPrefetchDistance(12)
            .build()

        // This variant always passes a destination flag of true and no selected id to the factory.
        val hasDestination = true
        val selectedId = null

        val dataSourceFactory = SpinnerDataSourceFactory(
            exploreService, apiUrl, pageSize, initialValues,
            hasDestination, selectedId, compositeDisposable
        )

        configuredState = dataSourceFactory

        return dataSourceFactory.toLiveData(
            config = config,
            initialLoadKey = pageSize,
            boundaryCallback = boundaryCallback
        )
    }

    fun setConfiguredSpinnerPosition(position : Int){
        configuredState?.setPosition(position)
    }
}
