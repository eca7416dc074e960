package app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.GoldenGem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import o.AppLog
import o.DateFormats
import o.GoldenGemRepository
import o.Resource
import o.withTimeout

/**
 * The duration step's view model: the start time (ISO text, as the campaign keeps it), ASAP delivery and the date the
 * picker chose, compared with the campaign's values as it came in.
 */
class CampaignDurationViewModel(application: Application) : BaseCampaignViewModel(application) {

    private val repository by lazy { GoldenGemRepository() }
    private val startDatetimeLive = MutableLiveData<String>()
    private val deliverAsapLive = MutableLiveData<Boolean>()
    private val saveResultLive = MutableLiveData<Resource<String>>()
    private val subscriptions = CompositeDisposable()

    private var originalStartDatetime: String? = null
    private var originalDeliverAsap = false
    private var year = 0
    private var month = 0
    private var day = 0

    override fun setCampaign(campaign: Campaign) {
        bindCampaign(campaign)
        originalStartDatetime = campaign.startDatetime
        originalDeliverAsap = campaign.isDeliverAsap
    }

    fun startDatetime(): LiveData<String> = startDatetimeLive
    fun deliverAsap(): LiveData<Boolean> = deliverAsapLive
    fun saveResult(): LiveData<Resource<String>> = saveResultLive

    fun setStartDateTime(date: Date) {
        startDatetimeLive.value = DateFormats.formatIso(date)
    }

    fun setDeliverAsap(deliverAsap: Boolean) {
        deliverAsapLive.value = deliverAsap
    }

    fun setYear(value: Int) { year = value }
    fun setMonth(value: Int) { month = value }
    fun setDay(value: Int) { day = value }
    fun selectedYear() = year
    fun selectedMonth() = month
    fun selectedDay() = day

    fun originalStartDatetime() = originalStartDatetime
    fun originalDeliverAsap() = originalDeliverAsap

    private fun isFromEdit() = currentCampaign()?.fromEdit ?: false

    /** A launched or saved ad (not one still being reviewed) is changed in place on the server. */
    fun isCampaignTypeInStore() = isFromEdit() && currentCampaign()?.isExisting == true
    fun shouldSaveDirectly() = isCampaignTypeInStore()
    fun shouldReturnToDetails() = isFromEdit() && currentCampaign()?.isNotExisting == true

    fun hasChanges() =
        (deliverAsapLive.value ?: false) != originalDeliverAsap ||
            (deliverAsapLive.value != true && startDatetimeLive.value != originalStartDatetime)

    fun hasStatusRemarks() =
        currentCampaign()?.statusRemarks?.isStatusSection(GoldenGem.SectionType.SCHEDULE) ?: false

    fun saveCampaign(campaign: Campaign) {
        repository.editCampaign(campaign, startAt = startDatetimeLive.value, startAsap = deliverAsapLive.value)
            .withTimeout()
            .subscribeBy(
                onError = { error ->
                    AppLog.e(TAG, "Failure :: ${error.localizedMessage}", error)
                    saveResultLive.postValue(Resource(data = null, status = false, error = error))
                },
                onSuccess = { response ->
                    saveResultLive.postValue(Resource(data = campaign.id, status = response.meta?.status))
                }
            ).addTo(subscriptions)
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }

    companion object {
        private const val TAG = "CampaignDurationViewModel"
    }
}
