/*
 * Backs a paged category picker for a campaign section and sends campaign updates to the server.
 * load must run before pagedList, networkState, refresh, retry or invalidate, because each of them
 * reads the lateinit listing that load builds and would throw before then. updateCampaign posts
 * its outcome to result, and onCleared disposes its subscription.
 */
package o

import app.BaseCampaignViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.Category
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import common.applySchedulers

class CampaignSectionCategoryViewModel(application: Application) :
    BaseCampaignViewModel(application) {

    private lateinit var sectionTagsLiveData: Listing<Category>
    private val categoryDataSourceFactory = CategoryDataSourceFactory()
    private val coroutineService by lazy { CampaignService() }

    private val disposables = CompositeDisposable()
    private val _result = MutableLiveData<Resource<String>>()

    val result: LiveData<Resource<String>>
        get() = _result

    val pagedList: LiveData<PagedList<Category>>
        get() = sectionTagsLiveData.pagedList

    val networkState: LiveData<Resource<NetworkState>>
        get() = sectionTagsLiveData.networkState

    fun refresh() {
        sectionTagsLiveData.refresh()
    }

    fun invalidate() {
        sectionTagsLiveData.clear()
    }

    fun retry() {
        sectionTagsLiveData.retry()
    }

    fun load(sectionId: String?, searchQuery: String?) {
        // The first load and every later page both ask for 20 items, and with placeholders off the
        // list holds only loaded categories.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()

        // A null section id or query becomes an empty string, and each call replaces the listing,
        // so observers of an earlier pagedList stop receiving updates.
        sectionTagsLiveData =
            categoryDataSourceFactory.createListing(config, sectionId ?: "", searchQuery ?: "")
    }


    fun updateCampaign(campaign: Campaign) {
        // On failure, result gets a Resource with a null id and the error; on success, it gets the
        // campaign's own id and the possibly null status from the response meta.
        coroutineService.updateCampaign(campaign)
            .applySchedulers()
            .subscribeBy(
                onError = {
                    AppLogger.logError(
                        tag,
                        "Failure :: ${it.localizedMessage}",
                        it
                    )
                    val campaignId: String? = null
                    _result.postValue(Resource(campaignId, error = it))
                },
                onSuccess = {
                    _result.postValue(
                        Resource(
                            campaign.id,
                            it.meta?.status
                        )
                    )
                }).addTo(disposables)
    }


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // The check skips clearing when load was never called, which would otherwise throw on the
        // uninitialized listing.
        if (::sectionTagsLiveData.isInitialized) invalidate()
    }


    fun isFromEdit(): Boolean {
        val model: Campaign? = getCampaign()
        return model?.fromEdit ?: false
    }

    fun isExistingFromEdit(): Boolean {
        return isFromEdit() && (getCampaign()?.isExisting ?: false)
    }

    fun isNotExistingFromEdit(): Boolean {
        return isFromEdit() && (getCampaign()?.isNotExisting ?: false)
    }

    fun isFromEditAdSize(): Boolean {
        val model: Campaign? = getCampaign()
        return model?.fromEditAdSize ?: false
    }

    /**
     * Passes [campaign] on to [saveCampaign].
     */
    override fun setCampaign(campaign: Campaign) {
        saveCampaign(campaign)
    }

    companion object {
        private const val tag = "CampaignSectionCategoryViewModel"
    }
}
