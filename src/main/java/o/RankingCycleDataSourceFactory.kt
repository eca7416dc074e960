/*
 * Builds a new RankingCycleDataSource each time paging asks for one, passing it the service,
 * disposables, handler and country code.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.belsarel.live.datamodel.RankingCycle
import com.belsarel.live.repository.LiveRankingsService
import io.reactivex.disposables.CompositeDisposable

class RankingCycleDataSourceFactory(
    private val liveService: LiveRankingsService,
    private val compositeDisposable: CompositeDisposable,
    private val handler: RankingCycleCallback?,
    private val countryCode: String
) : DataSource.Factory<Int, RankingCycle>() {
    val sourceLiveData = MutableLiveData<RankingCycleDataSource>()
    override fun create(): DataSource<Int, RankingCycle> {
        val dataSource =
            RankingCycleDataSource(liveService, compositeDisposable, handler, countryCode)
        // postValue publishes the new source to sourceLiveData asynchronously, so holders can
        // reach the latest source. The value arrives after create has already returned.
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
