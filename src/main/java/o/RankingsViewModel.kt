/*
 * Exposes a paged weekly top-views ranking, plus values derived from its current data source, to
 * the UI. The repository builds one data-source factory bound to this model's disposable bag. The
 * top user, the cycle title and the load state each switchMap onto the factory's sourceLiveData,
 * so they follow whichever source is current. selectCycle passes a new cycle id to the factory.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import io.reactivex.disposables.CompositeDisposable

class RankingsViewModel(
    rankingsRepository: RankingsRepository,
    cycleId: String,
    countryCode: String
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val weekConfig by lazy<PagedList.Config> {
        PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .build()
    }
    private val factory = rankingsRepository.topViewsDataSourceFactory(disposables, countryCode, cycleId)

    fun pages(): LiveData<PagedList<LiveRankingTopViewsUser>> = factory.toLiveData(weekConfig)

    fun top1User(): LiveData<LiveRankingTopViewsUser> =
        Transformations.switchMap(factory.sourceLiveData) { it.firstItem }

    fun cycleTitle(): LiveData<String> =
        Transformations.switchMap(factory.sourceLiveData) { it.weekNumber }

    fun workState() =
        Transformations.switchMap(factory.sourceLiveData) { it.loadState }

    fun selectCycle(cycleId: String) {
        factory.setCycleId(cycleId)
    }

    /**
     * Clearing the bag here stops the subscriptions that the data sources added to it.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
