/*
 * Creates TopRatedDataSource instances for paging and keeps the newest one in sourceLiveData, so
 * that the cycle id can be swapped later.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import com.belsarel.live.repository.LiveRankingsService
import io.reactivex.disposables.CompositeDisposable

class TopRatedDataSourceFactory(
    private val liveService: LiveRankingsService, private val compositeDisposable: CompositeDisposable,
    private val countryCode: String, private var cycleId: String
) : DataSource.Factory<Int, LiveRankingTopRatesUser>() {
    val sourceLiveData = MutableLiveData<TopRatedDataSource>()
    override fun create(): DataSource<Int, LiveRankingTopRatesUser> {
        val dataSource =
            TopRatedDataSource(liveService, compositeDisposable, countryCode, cycleId)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }

    fun updateCycleId(cycleId: String) {
        this.cycleId = cycleId
        // Invalidating the current source lets paging request a fresh one through create, which
        // reads the new cycleId. If postValue has not yet delivered a source, nothing is
        // invalidated.
        sourceLiveData.value?.invalidate()
    }
}
