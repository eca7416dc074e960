package app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse
import common.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import o.GoldenGemRepository
import o.Resource

/** The budget summary's view model: saves an existing campaign as the summary leaves it and reports the result. */
class CampaignCreateViewModel(application: Application) : BaseCampaignViewModel(application) {

    private val updateStateLive = MutableLiveData<Resource<UpdateCampaignResponse>>()
    private val disposables = CompositeDisposable()

    fun updateCampaignState(): LiveData<Resource<UpdateCampaignResponse>> = updateStateLive

    fun updateCampaign(campaign: Campaign) {
        GoldenGemRepository().editCampaign(campaign)
            .applySchedulers()
            .subscribeBy(
                onError = { updateStateLive.postValue(Resource(null, false, error = it)) },
                onSuccess = { updateStateLive.postValue(Resource(it, it.meta?.status)) }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
