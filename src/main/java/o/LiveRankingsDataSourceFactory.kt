/*
 * Builds paged data sources of live ranking users for one country and a cycle id that can change.
 * Each create() publishes its new source through sourceLiveData. That lets setCycleId store the
 * new id and invalidate the current source, so the paging library asks for a fresh source built
 * with that id.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import com.belsarel.live.repository.LiveRankingsService
import io.reactivex.disposables.CompositeDisposable

class LiveRankingsDataSourceFactory(
    private val liveService: LiveRankingsService,
    private val compositeDisposable: CompositeDisposable,
    private val countryCode: String,
    private var cycleId: String
) : DataSource.Factory<Int, LiveRankingTopViewsUser> () {

    val sourceLiveData: MutableLiveData<LiveRankingsDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, LiveRankingTopViewsUser> {
        val dataSource = LiveRankingsDataSource(
            liveService = liveService,
            compositeDisposable = compositeDisposable,
            countryCode = countryCode,
            cycleId = cycleId
        )
        // postValue may be called from any thread, which matters because the paging library can
        // call create() off the main thread; until the post lands, sourceLiveData.value can still
        // hold the previous source.
        sourceLiveData.postValue(dataSource)
        return dataSource
    }

    fun setCycleId(cycleId: String) {
        this.cycleId = cycleId

        // If no source has been created yet, nothing is invalidated, but the stored id is still
        // used by the next create().
        sourceLiveData.value?.invalidate()
    }

}
