/*
 * Keeps a campaign's editable basic details (name, type, section names, ids and section type, and
 * posts) in one observable object and copies each edit onto the campaign returned by
 * currentCampaign(). initFromCampaign must run first: it stores the campaign, records the loaded
 * title and action type as baselines, and replays the campaign's values through the update
 * methods. For campaigns that are not follow-account, it also loads default section names, and for
 * rejected ones default posts, as further baselines. The four mapped LiveData read fields of the
 * details object and feed saveCampaign, which sends them through CampaignUpdateRequest and posts
 * the outcome to result.
 */
package o

import android.app.Application
import app.BaseCampaignViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignBasicDetails
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.datamodel.CampaignType
import com.belsarel.campaigns.local_database.CampaignDatabase
import com.belsarel.campaigns.networkmodels.GoldenGem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.applySchedulers
import app.UiState

class CampaignCreateBasicDetailsViewModel(application: Application) :
  BaseCampaignViewModel(application) {
  companion object {
    private val TAG: String = CampaignCreateBasicDetailsViewModel::class.java.simpleName
  }

  private val updateRequest by lazy { CampaignUpdateRequest() }
  private val disposables = CompositeDisposable()
  /**
   * Each update method changes this same object in place and then reassigns it to value, because
   * that reassignment is what makes observers and the four mapped LiveData emit again; assigning
   * value must happen on the main thread.
   */
  var basicDetailsLiveData = MutableLiveData<CampaignBasicDetails>(CampaignBasicDetails())
      private set
  /**
   * Written only from the request callbacks, so it uses postValue rather than value.
   */
  private val mutableResult = MutableLiveData<UiState<String>>()
  val result: LiveData<UiState<String>>
    get() = mutableResult
  /**
   * title and actionType are baselines set in initFromCampaign; updateType and
   * hasRelationshipChanges compare current edits against them.
   */
  var title: String? = null
      private set
  var actionType: String? = null
      private set
  var defaultSectionNames: List<String>? = null
      private set
  /**
   * Stays null unless initFromCampaign sees a rejected, non-follow-account campaign, so restoring
   * posts in updateType and the posts check in hasRelationshipChanges do nothing otherwise.
   */
  var defaultPosts: List<CampaignPost>? = null
      private set
  /**
   * Mapped LiveData only recompute while they have an active observer, so saveCampaign may read a
   * stale or null value from an unobserved one.
   */
  val typeLiveData: LiveData<CampaignType> =
      Transformations.map(basicDetailsLiveData) { input -> input.type }
  val nameLiveData: LiveData<String> =
      Transformations.map(basicDetailsLiveData) { input -> input.name }
  val postsLiveData: LiveData<List<CampaignPost>> =
      Transformations.map(basicDetailsLiveData) { input -> input.posts }
  val sectionNamesLiveData: LiveData<List<String>> =
      Transformations.map(basicDetailsLiveData) { input -> input.sectionNames }

  fun updateType(type: CampaignType) {
    // The local campaign table is cleared only when the type really changes and the first post
    // does not start with a video; the delete runs on IO without being awaited.
    if (basicDetailsLiveData.value?.type != type && !hasVideoContent()) {
      viewModelScope.launch(Dispatchers.IO) {
        CampaignDatabase.getInstance(getApplication<Application>().applicationContext)
            .campaignDao()
            .deleteAll()
      }
    }
    val details = basicDetailsLiveData.value
    // Choosing a type other than the loaded action type drops the posts unless they hold video.
    // Choosing the loaded type again restores defaultPosts when they were loaded. Example: loaded
    // as X, picking Y clears the posts, and picking X again puts defaultPosts back.
    if (actionType != type.typeName) {
      if (!hasVideoContent()) {
        details?.posts = emptyList()
        currentCampaign()?.posts = emptyList()
      }
    } else {
      defaultPosts?.let { posts ->
        details?.posts = posts
        currentCampaign()?.posts = posts
      }
    }
    details?.type = type
    basicDetailsLiveData.value = details
    currentCampaign()?.type = type.typeName
  }

  fun updateName(name: String) {
    val value = basicDetailsLiveData.value
    // Unchanged names are skipped, so observers do not emit again for the same value.
    if (name != value?.name) {
      value?.name = name
      basicDetailsLiveData.value = value
      currentCampaign()?.title = name
    }
  }

  fun updateSectionNames(tags: List<String>) {
    val details = basicDetailsLiveData.value
    details?.sectionNames = tags
    basicDetailsLiveData.value = details
    currentCampaign()?.sectionNames = tags
  }

  fun updateSectionIds(ids: List<Long>) {
    val details = basicDetailsLiveData.value
    details?.sectionIds = ids
    basicDetailsLiveData.value = details
    currentCampaign()?.sectionIds = ids
  }

  fun updateSectionType(type: CampaignSectionType) {
    val details = basicDetailsLiveData.value
    details?.sectionType = type
    basicDetailsLiveData.value = details
    currentCampaign()?.sectionType = type
  }

  fun updatePosts(posts: List<CampaignPost>) {
    val details = basicDetailsLiveData.value
    details?.posts = posts
    basicDetailsLiveData.value = details
    currentCampaign()?.posts = posts
  }

  /**
   * A null value is checked as empty details. Length counts spaces, so " ab" passes the length
   * check. The when has no else branch, so a new CampaignType needs its own branch here.
   */
  fun isValid(): Boolean {
    val details = basicDetailsLiveData.value ?: CampaignBasicDetails()
    return when (details.type) {
      // Example: name "abc" with no posts fails here, while FOLLOW_ACCOUNT would accept it.
      CampaignType.RATE_POST, CampaignType.WATCH_VIDEO -> {
        !details.name.isBlank() &&
            details.name.length >= 3 &&
            details.posts.isNotEmpty() &&
            details.sectionNames.isNotEmpty()
      }
      CampaignType.FOLLOW_ACCOUNT -> {
        !details.name.isBlank() && details.name.length >= 3
      }
    }
  }

  /**
   * Both section checks return false for follow-account campaigns, whatever sectionType holds.
   */
  fun isOwnSection(): Boolean {
    return !isFollowAccount() &&
        currentCampaign()?.sectionType == CampaignSectionType.OWN_SECTION
  }

  fun isExistingSection(): Boolean {
    return !isFollowAccount() &&
        currentCampaign()?.sectionType == CampaignSectionType.EXISTING_SECTION
  }

  override fun initFromCampaign(campaign: Campaign) {
    // The campaign must be stored first, because every update method and isFollowAccount or
    // isRejected read it through currentCampaign().
    storeCampaign(campaign)
    viewModelScope.launch(Dispatchers.IO) {
      CampaignDatabase.getInstance(getApplication<Application>().applicationContext)
          .campaignDao()
          .deleteAll()
    }
    title = campaign.title
    updateName(campaign.title)
    // Existing campaigns take actionType and new ones take type, the same rule isFollowAccount and
    // isWatchVideo use. Setting it before updateType means the loaded type counts as unchanged, so
    // the loaded posts are not dropped.
    actionType = if (campaign.isExisting) campaign.actionType else campaign.type
    updateType(actionType.toCampaignType())
    updateSectionType(campaign.sectionType)
    if (!isFollowAccount()) {
      // Both loaders run on the calling thread, not inside the IO coroutine above.
      defaultSectionNames = CampaignSectionLoader(getApplication<Application>().applicationContext)
          .loadSectionNames()
      if (isRejected()) {
        defaultPosts =
            CampaignSectionLoader(getApplication<Application>().applicationContext).loadPosts()
      }
      updateSectionNames(campaign.postTags)
      updateSectionIds(campaign.sectionIds)
      updatePosts(campaign.posts)
    }
  }

  /**
   * The campaign's id becomes the result data. Success requires the response meta status to be
   * true, and errors are logged and posted with the exception.
   */
  fun saveCampaign(campaign: Campaign) {
    val name = nameLiveData.value
    val sectionNames = sectionNamesLiveData.value
    val postIds = postsLiveData.value?.map { it.id }
    val type = typeLiveData.value
    updateRequest
        .build(
            campaign = campaign,
            title = name,
            sections = sectionNames,
            postIds = postIds,
            type = type?.typeName,
        )
        .applySchedulers()
        .subscribeBy(
            onError = {
              AppLogger.logD(TAG, "Failure :: ${it.localizedMessage}", it)
              mutableResult.postValue(UiState(data = null, error = it))
            },
            onSuccess = {
              mutableResult.postValue(
                  UiState(data = campaign.id, success = it.meta?.status == true)
              )
            },
        )
        .addTo(disposables)
  }

  override fun onCleared() {
    super.onCleared()
    // Disposes pending update requests, so their callbacks no longer post to result.
    disposables.clear()
  }

  fun isActive(): Boolean {
    return currentCampaign()?.status.toCampaignStatus() == CampaignStatus.Active
  }

  private fun isRejected(): Boolean {
    return currentCampaign()?.status.toCampaignStatus() == CampaignStatus.Rejected
  }

  fun hasBasicDetailsRemarks(): Boolean {
    return currentCampaign()?.statusRemarks?.isStatusSection(GoldenGem.SectionType.BASIC_DETAILS) ==
        true
  }

  fun isFromEdit(): Boolean {
    return currentCampaign()?.fromEdit ?: false
  }

  fun isEditingExisting(): Boolean {
    return isFromEdit() && currentCampaign()?.isExisting == true
  }

  fun isEditingNew(): Boolean {
    return isFromEdit() && currentCampaign()?.isNotExisting == true
  }

  fun isFollowAccount(): Boolean {
    val type =
        currentCampaign()
            ?.let { campaign ->
              if (campaign.isExisting) {
                campaign.actionType
              } else {
                campaign.type
              }
            }
    return (type.toCampaignType() == CampaignType.FOLLOW_ACCOUNT)
  }

  fun isWatchVideo(): Boolean {
    val type =
        currentCampaign()
            ?.let { campaign ->
              if (campaign.isExisting) {
                campaign.actionType
              } else {
                campaign.type
              }
            }
    return (type.toCampaignType() == CampaignType.WATCH_VIDEO)
  }

  // True when the edited details differ from the values the campaign was loaded with.
  fun hasRelationshipChanges(): Boolean {
    // Edits that leave a field empty never count as changes. A changed post list counts only when
    // defaultPosts were loaded and canSubmit() is true. Example: loaded title "Summer", name now
    // "Summer2", which gives true.
    val details = basicDetailsLiveData.value ?: return false
    return (details.name.isNotEmpty() && (title != details.name)) ||
        (details.posts.isNotEmpty() &&
            details.type.typeName.isNotEmpty() &&
            (actionType != details.type.typeName)) ||
        (details.sectionNames.isNotEmpty() &&
            defaultSectionNames?.let { !it.hasSameElements(details.sectionNames) } == true) ||
        (details.posts.isNotEmpty() &&
            defaultPosts?.let { !it.hasSameElements(details.posts) } == true &&
            canSubmit())
  }

  fun isEditable(): Boolean {
    // Scheduled campaigns can be submitted but not edited, and PausedSystem ones can be edited but
    // not submitted.
    return when (currentCampaign()?.status.toCampaignStatus()) {
      CampaignStatus.CreateAds,
      CampaignStatus.Draft,
      CampaignStatus.InReviewFromDraft,
      CampaignStatus.PausedSystem,
      CampaignStatus.Rejected, -> true
      else -> false
    }
  }

  fun canSubmit(): Boolean {
    // Profile-post campaigns need video content before anything else is checked, and
    // follow-account campaigns can never submit.
    if (isProfilePostCampaign() && !hasVideoContent()) {
      return false
    }
    if (isFollowAccount()) return false
    return when (currentCampaign()?.status.toCampaignStatus()) {
      CampaignStatus.Draft,
      CampaignStatus.Rejected,
      CampaignStatus.CreateAds,
      CampaignStatus.InReviewFromDraft,
      CampaignStatus.Scheduled, -> true
      else -> false
    }
  }

  // True when the first media item of the first post is a video.
  private fun hasVideoContent(): Boolean {
    // Matches only the exact lowercase "video"; no campaign, no posts or no media gives false.
    return currentCampaign()
        ?.posts
        ?.takeIf { it.isNotEmpty() }
        ?.firstOrNull()
        ?.mediaContents
        ?.firstOrNull()
        ?.type == "video"
  }

  fun isProfilePostCampaign(): Boolean {
    // A missing campaign counts as not from a profile post.
    return currentCampaign()?.isFromProfilePost ?: false
  }
}
