/*
 * Exposes a paged list of ranking cycles and the load state of whichever data source is current.
 * The data source factory is built once at construction, sharing this view model's disposable
 * container, and onCleared clears that container along with whatever the factory has added to it.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.live.datamodel.RankingCycle
import io.reactivex.disposables.CompositeDisposable

class CycleViewModel(
    private val rankingsRepository: RankingsRepository,
    private val paginationProvider: PaginationProvider?,
    private val countryCode: String
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Built on first read: pages of 16 with placeholders enabled, and a first load of 16 items.
     */
    private val weekConfigLazy = lazy {
        PagedList.Config
            .Builder()
            .setEnablePlaceholders(true)
            .setPageSize(16)
            .setInitialLoadSizeHint(16)
            .build()
    }

    private val rankingsSource: RankingCycleDataSourceFactory = rankingsRepository.createDataSourceFactory(
        disposables,
        paginationProvider,
        countryCode
    )

    private val weekConfig: PagedList.Config get() = weekConfigLazy.value

    /**
     * A getter, so each read calls toLiveData and builds a separate LiveData; read it once and
     * keep the result.
     */
    val pagedRankings: LiveData<PagedList<RankingCycle>>
        get() = rankingsSource.toLiveData(weekConfig)
    val loadState: LiveData<RankingCycleDataSource.LoadState>
        get() = Transformations.switchMap(rankingsSource.sourceLiveData) {
            it.loadState
        }

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }
}
