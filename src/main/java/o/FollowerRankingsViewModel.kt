/*
 * Fetches follower rankings and a flag value from RankingsRepo on the io scheduler and publishes
 * the results through LiveData on the main thread. Each load call adds its subscription to the
 * shared CompositeDisposable. Each success or failure is written to rankings, flag, loading or
 * failed for observers to read.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.android.ranking.model.FollowerRank

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Both collaborators have defaults, so the no-argument constructor works while callers can still
 * pass their own disposable or repo.
 */
class FollowerRankingsViewModel(
    private val disposable: CompositeDisposable = CompositeDisposable(),
    private val rankingsRepo: RankingsRepo = RankingsRepo()
): ViewModel() {


    val rankings: MutableLiveData<List<FollowerRank>> = MutableLiveData()
    val flag: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The shown code only writes false here, once a load settles.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val failed: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The country-code overload narrows the request. Both overloads share the same success and
     * failure handling, and observeOn keeps the LiveData value writes on the main thread.
     */
    fun loadRankings(type: String, countryCode: String) {
        disposable.add(rankingsRepo.getRankings(type, countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    rankings.value = response
                    loading.value = false
                },
                {error ->
                    loading.value = false
                    failed.value = true
                }
            )
        )
    }

    fun loadRankings(type: String) {
        disposable.add(rankingsRepo.getRankings(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    rankings.value = response
                    loading.value = false
                },
                {error ->
                    loading.value = false
                    failed.value = true
                }
            )
        )
    }

    fun loadFlag() {
        disposable.add(rankingsRepo.getFlag()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    flag.value = response
                    loading.value = false
                },
                {error ->
                    rankings.value = ArrayList()
                    loading.value = false
                }
            )
        )
    }
}
