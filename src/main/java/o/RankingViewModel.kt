/*
 * Holds ranking screen state in four LiveData fields and fills them from RankingsRepo calls. Each
 * call runs on the io scheduler, and its results come back on the main thread, so values can be
 * set directly. Every subscription is added to the shared CompositeDisposable.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.android.ranking.model.GemRank

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RankingViewModel(
    private val disposables: CompositeDisposable = CompositeDisposable(),
    private val rankingsRepo: RankingsRepo = RankingsRepo()):ViewModel(){

    private val ranksData = MutableLiveData<List<GemRank>>()
    private val resultData = MutableLiveData<Boolean>()
    private val loadingData = MutableLiveData<Boolean>()
    private val failedData = MutableLiveData<Boolean>()

    fun getRanks():MutableLiveData<List<GemRank>> = ranksData

    fun getResult():MutableLiveData<Boolean> = resultData

    fun getLoading():MutableLiveData<Boolean> = loadingData

    fun getFailed():MutableLiveData<Boolean> = failedData

    /**
     * On success, the list is set before loading is cleared. On failure, loading is cleared and
     * failed is raised, and the last rank list stays in place.
     */
    fun loadRanksByCountry(type:String, countryCode:String){
        disposables.add(rankingsRepo.fetchRankingsByCountry(type, countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ranksData.value = it
                loadingData.value = false
            }, {
                loadingData.value = false
                failedData.value = true
            }))
    }

    /**
     * Same handlers as loadRanksByCountry, for the fetchRankings call that takes only the type.
     */
    fun loadRanks(type:String){
        disposables.add(rankingsRepo.fetchRankings(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ranksData.value = it
                loadingData.value = false
            }, {
                loadingData.value = false
                failedData.value = true
            }))
    }

    /**
     * Unlike the rank loaders, a failure here leaves failed and resultData untouched; it clears
     * loading and publishes an empty rank list instead.
     */
    fun load(){
        disposables.add(rankingsRepo.fetchResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingData.value = false
                resultData.value = it
            }, {
                loadingData.value = false
                ranksData.value = ArrayList()
            }))
    }
}
