/*
 * Serves a paged ranking list for a country and cycle, plus the top user, cycle title and load
 * state, all taken from the source the repository's factory currently publishes. The disposables
 * handed to that factory are cleared when the ViewModel is cleared.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData

import com.belsarel.live.datamodel.LiveRankingTopRatesUser

import io.reactivex.disposables.CompositeDisposable

class RankingsViewModel(
    rankingsRepository: RankingsRepository,
    cycleId: String,
    countryCode: String
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Placeholders are enabled, so rows not yet loaded may show as null entries; pages hold 10
     * items.
     */
    private val cycleConfig: PagedList.Config by lazy {
        PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .build()
    }
    private val rankingFactory: RankingsDataSourceFactory =
        rankingsRepository.getTopRatesFactory(
            disposables,
            countryCode,
            cycleId
        )

    /**
     * Being a getter, every read builds a fresh LiveData and a fresh paging stream.
     */
    val pages: LiveData<PagedList<LiveRankingTopRatesUser>>
        get() = rankingFactory.toLiveData(cycleConfig)

    /**
     * switchMap re-subscribes to the matching field of the new source whenever the factory
     * publishes another source.
     */
    val top1User: LiveData<LiveRankingTopRatesUser>
        get() = Transformations.switchMap(rankingFactory.sourceLiveData) { right ->
            right.firstItem
        }

    val cycleTitle: LiveData<String>
        get() = Transformations.switchMap(rankingFactory.sourceLiveData) { right ->
            right.weekNumber
        }

    val workState: LiveData<WinnerLoadState>
        get() = Transformations.switchMap(rankingFactory.sourceLiveData) { right ->
            right.loadState
        }

    fun setCycle(cycleId: String) {
        rankingFactory.updateCycleId(cycleId)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
