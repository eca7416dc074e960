/*
 * Loads the top-ten ultra rankings for one cycle and country, ordered by ratings or views, and
 * publishes them through LiveData. load runs the request on the io scheduler and delivers on the
 * main thread; a finalizing or ended cycle goes to publishRankings, any other status sets
 * notEnded, and a failure sets error. publishRankings posts either the current user's entry or the
 * whole list, then tracks the cycle id. The subscription is kept in a CompositeDisposable that
 * onCleared clears.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.live.datamodel.BaseLiveRankingsData
import com.belsarel.live.datamodel.LiveRankingUserData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class FinalizingWinnerViewModel(
    private val rankingsRepository: RankingsRepository,
    private val cycleId: String,
    private val sort: RankingSort?,
    private val countryCode: String
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _rankings = MutableLiveData<List<LiveRankingUserData>>()
    private val _currentUserRanking = MutableLiveData<LiveRankingUserData>()
    private val _error = MutableLiveData<Boolean>()
    private val _notEnded = MutableLiveData<Boolean>()

    val rankings: LiveData<List<LiveRankingUserData>> = _rankings
    val currentUserRanking: LiveData<LiveRankingUserData> = _currentUserRanking
    val error: LiveData<Boolean> = _error
    val notEnded: LiveData<Boolean> = _notEnded

    fun load() {
        // No request is made when no sort is set
        when (sort) {
            RankingSort.MOST_ULTRA_RATINGS -> rankingsRepository.getRankingsByRatings(
                liveId = cycleId,
                countryCode = countryCode,
                isClosestUser = false,
                isUltra = true,
                isTopTen = true
            )
            RankingSort.MOST_VIEWS -> rankingsRepository.getRankingsByViews(
                liveId = cycleId,
                countryCode = countryCode,
                isClosestUser = false,
                isUltra = true,
                isTopTen = true
            )
            else -> null
        }?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { data: BaseLiveRankingsData<out LiveRankingUserData> ->
                    when (data.getCycleStatus()) {
                        // Leaders are published only for a finalizing or ended cycle; null leaders
                        // become an empty list, which still reaches publishRankings.
                        BaseLiveRankingsData.CycleStatus.FINALIZING,
                        BaseLiveRankingsData.CycleStatus.ENDED ->
                            publishRankings(
                                cycleId = data.cycleId,
                                data = data.leaders ?: emptyList()
                            )
                        else -> _notEnded.value = true
                    }

                },
                { _error.value = true }
            )
            ?.addTo(disposables)
    }

    private fun publishRankings(
        cycleId: String?,
        data: List<LiveRankingUserData>
    ) {

        // If the signed-in user is among the leaders, only that entry is posted and rankings is
        // left unset; for example, a user third of ten sets currentUserRanking alone, while a user
        // outside the ten sends all ten to rankings.
        data.firstOrNull { it.user?.id == app.SessionManager.instance.currentSession()?.userInfo()?.id }
            ?.let {
                _currentUserRanking.value = it
            }
            ?: run {
                _rankings.value = data
            }

        // Tracking happens for every published result that carries a cycle id, even an empty one.
        cycleId?.let {
            RankingTracker.tracker.track(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes a pending request so its callbacks cannot post to LiveData after the
        // model is gone.
        disposables.clear()
    }
}
