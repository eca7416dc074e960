package o

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.NavDirections
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.BaseCampaignViewModel
import app.UiState
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.networkmodels.Category
import com.belsarel.campaigns.repository.sections.CampaignSectionService
import common.SectionTagsDataSource
import common.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

// The ad's section step (o.SectionCategoryFragment): the pieces it names, some of them under another name.

/** A section of the grid: one campaign hashtag (common.SectionTagsDataSource pages them). */
typealias PostSectionVO = Category

/** The activity hosting the step, whose action button saves it: the campaign screens' host. */
typealias SectionHost = app.CampaignCreateActivity

/** The saving overlay: the app's one progress dialog. */
typealias ProgressOverlay = LoadingDialog

/** The step's way on: the ad's details (in golden_gem_details_nav_graph), to review the ad with its sections. */
object SectionCategoryFragmentDirections {
    fun actionSectionToDetails(campaign: Campaign, title: String): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_section_to_details
        override fun getArguments() = bundleOf("campaign" to campaign, "title" to title)
    }
}

/**
 * The sections (campaign hashtags) of the ad's poster, paged from CampaignSectionService through
 * common.SectionTagsDataSource, with their load state; and the save of an existing ad's chosen sections.
 */
class CampaignSectionsViewModel(application: Application) : BaseCampaignViewModel(application) {
    private val service by lazy {
        NetworkConfig.retrofit(NetworkConfig.endpoint()).create(CampaignSectionService::class.java)
    }
    private val source = MutableLiveData<SectionTagsDataSource>()
    private val request = MutableLiveData<Pair<String, String>>()
    private val disposables = CompositeDisposable()
    private val _saveStatus = MutableLiveData<UiState<String>>()

    val pagedSections: LiveData<PagedList<PostSectionVO>> = Transformations.switchMap(request) { (poster, mediaType) ->
        val factory = object : DataSource.Factory<Int, Category>() {
            override fun create(): DataSource<Int, Category> =
                SectionTagsDataSource(service, poster, mediaType).also { source.postValue(it) }
        }
        val config = PagedList.Config.Builder().setInitialLoadSizeHint(20).setPageSize(20).setEnablePlaceholders(false).build()
        LivePagedListBuilder(factory, config).build()
    }

    val loadStatus: LiveData<UiState<Status>> = Transformations.switchMap(source) { dataSource ->
        Transformations.map(dataSource.resultLiveData) { UiState(it.data, it.success, it.throwable?.message, it.throwable) }
    }

    val saveStatus: LiveData<UiState<String>> get() = _saveStatus

    /** A poster's sections; a null media type (neither video nor image ads) asks for all. */
    fun loadSections(poster: String, mediaType: String?) {
        request.value = poster to (mediaType ?: "")
    }

    fun refresh() {
        source.value?.refreshData()
    }

    fun retry() = refresh()

    fun isEditing() = currentCampaign()?.fromEdit == true && currentCampaign()?.isExisting == true

    fun isCreating() = currentCampaign()?.fromEdit != true

    /** The ad takes sections from the list of existing ones (not a section of its own). */
    fun isFromSectionList() = currentCampaign()?.sectionType == CampaignSectionType.EXISTING_SECTION

    fun saveCampaign(campaign: Campaign) {
        GoldenGemRepository().editCampaign(campaign, targetPostTags = campaign.postTags)
            .applySchedulers()
            .subscribeBy(
                onError = { _saveStatus.value = UiState(null, false, it.message, it) },
                onSuccess = { _saveStatus.value = UiState(campaign.id, it.meta?.status ?: true) }
            ).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        source.value?.clearDisposables()
    }
}
