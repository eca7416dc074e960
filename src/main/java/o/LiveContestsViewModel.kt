package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.live.datamodel.LiveRankingReward
import com.belsarel.live.repository.LiveRankingsService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The live contests' top gem rewards in the user's country (api/v1/ranking/rewards); a failure leaves the list empty. */
class LiveContestsViewModel : ViewModel() {

    private val service = NetworkConfig.retrofit(NetworkConfig.endpoint()).create(LiveRankingsService::class.java)
    private val disposables = CompositeDisposable()
    private val rewards = MutableLiveData<List<LiveRankingReward>>()

    fun getRankingRewards(): LiveData<List<LiveRankingReward>> {
        if (rewards.value == null) {
            disposables.add(
                service.getReward(LiveStreamManager.countryCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rewards.value = it.body()?.data ?: emptyList() }, { rewards.value = emptyList() })
            )
        }
        return rewards
    }

    override fun onCleared() {
        disposables.clear()
    }
}
