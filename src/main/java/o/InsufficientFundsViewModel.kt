package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.GoldenGem
import common.applySchedulers
import common.toGoldenGemRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/** Keeps a new ad the balance can't pay for yet as a draft ("Later"). */
class InsufficientFundsViewModel : ViewModel() {
    private val repository by lazy { GoldenGemRepository() }
    private val disposables = CompositeDisposable()
    private val result = MutableLiveData<Resource<GoldenGem>>()

    fun purchaseResult(): LiveData<Resource<GoldenGem>> = result

    fun purchase(campaign: Campaign) {
        repository.saveDraft(campaign.toGoldenGemRequest())
            .applySchedulers()
            .subscribeBy(
                onError = { result.postValue(Resource(data = null, status = false, error = it)) },
                onSuccess = { result.postValue(Resource(it.data, status = it.meta?.status)) }
            ).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
