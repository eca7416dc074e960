/*
 * Loads performance data for one ad id from a repository and publishes the outcome through a
 * LiveData as a Resource. loadPerformance passes the id and the upper-cased type id to the
 * repository, applies delayed(), and posts either the data or the error. Each subscription is
 * added to one composite disposable, which onCleared clears.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.campaigns.datamodel.GoldenGemPerformanceType
import com.belsarel.campaigns.networkmodels.GoldenGemPerformanceData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

open class GoldenGemPerformanceViewModel(
    private val type: GoldenGemPerformanceType
) : ViewModel() {

    companion object {
        private val TAG: String = GoldenGemPerformanceViewModel::class.java.simpleName
    }

    private val repository = GoldenGemRepository()

    // Disposable vars
    private val disposables = CompositeDisposable()


    /**
     * Holds only the latest outcome; with overlapping loads, whichever finishes last is what
     * observers see.
     */
    private val resultLiveData = MutableLiveData<Resource<GoldenGemPerformanceData>>()
    val result: LiveData<Resource<GoldenGemPerformanceData>>
        get() = resultLiveData

    /**
     * Loads the performance of a golden gem ad.
     * Result is notified through [result] LiveData.
     */
    fun loadPerformance(goldenGemAdsId: String) {
        // postValue lets either branch deliver from any thread; a failure posts null data with the
        // throwable, so observers must check for the error case.
        repository.getPerformance(
            goldenGemAdsId,
            type.id.uppercase(Locale.getDefault())
        )
            .delayed()
            .subscribeBy(
                onSuccess = {
                    resultLiveData.postValue(Resource(it.data, true))
                    AppLogger.info(TAG, "Success :: $it")
                },
                onError = {
                    AppLogger.error(TAG, "Failure :: ${it.localizedMessage}", it)
                    resultLiveData.postValue(Resource(null, error = it))
                }
            )
            .addTo(disposables)
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes any pending request so nothing is posted after the ViewModel is cleared.
        disposables.clear()
    }
}
