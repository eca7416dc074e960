package o

import app.BaseCampaignViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.campaigns.datamodel.AudienceType
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.datamodel.GoldenGemCostBreakDown
import com.belsarel.campaigns.networkmodels.GoldenGem
import com.belsarel.campaigns.networkmodels.GoldenGemPauseStopResumeData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * @param application reference to current application.
 */
class GoldenGemViewModel(application: Application) : BaseCampaignViewModel(application) {

  private val repository = GoldenGemRepository()

  private val pauseStopResumeData =
    MutableLiveData<Resource<GoldenGemPauseStopResumeData>>()

  private var campaignData = MutableLiveData<Resource<Campaign>>()

  fun campaignLiveData() = campaignData

  fun pauseStopResumeLiveData(): LiveData<Resource<GoldenGemPauseStopResumeData>> = pauseStopResumeData

  private val goldenGemData = MutableLiveData<Resource<GoldenGem>>()

  fun goldenGemLiveData(): LiveData<Resource<GoldenGem>> = goldenGemData

  private val messageData =
    MutableLiveData<Resource<String>>()

  fun messageLiveData(): LiveData<Resource<String>> = messageData

  var selectedId: String = ""

  private val disposables = CompositeDisposable()

  fun featureEnabled(): Boolean? = AppConfig.isEnabled()

  override fun loadCampaign(campaign: Campaign) {
    setCampaign(campaign)
    // A campaign with an id that has not been saved remotely is fetched from the server, and
    // campaignData is set when that fetch succeeds. Otherwise the given campaign is published as
    // it is.
    if (campaign.id.isNotEmpty() && !isSavedRemotely()) {
      loadGoldenGemByCampaign(campaign.id)
    } else {
      campaignData.value = Resource(campaign)
    }
  }

  fun openCampaign(campaign: Campaign) {
    setCampaign(campaign)
    refreshCampaign(campaign)
  }

  private fun refreshCampaign(camp: Campaign?) {
    bindCampaign(camp)
  }

  /**
   * fetch campaign information based on the provided campaignId.
   *
   * @param campaignId id of the campaign.
   */
  fun loadGoldenGemByCampaign(campaignId: String) {
    repository.fetchGoldenGemByCampaign(campaignId)
      .scheduleWithDelay()
      .subscribeBy(
        onError = {
          Logger.error(TAG, "onError == ${it.localizedMessage}", it)
          campaignData.postValue(Resource(null, false, error = it))
        },
        onSuccess = { response ->
          val campaign = response.data?.let { CampaignMapper.mapper(it.toCampaign()) }
          setCampaign(campaign)
          refreshCampaign(campaign)
          campaignData.value = Resource(campaign, true)
        }
      )
      .addTo(disposables)
  }

  fun updateCampaignStatus(campaignId: String) {
    repository.updateCampaignStatus(payload = campaignId)
      .scheduleWithDelay()
      .subscribeBy(
        onError = {
          Logger.error(TAG, "Failure :: ${it.localizedMessage}", it)
          messageData.postValue(Resource(null, error = it))
        },
        onSuccess = { response ->
          messageData.postValue(Resource(campaignId, status = response.meta?.status))
        }
      )
      .addTo(disposables)
  }

  fun pauseGem(goldenGemId: String) {
    repository.pauseGem(payload = goldenGemId)
      .scheduleWithDelay()
      .subscribeBy(
        onError = {
          Logger.error(TAG, "Failure :: ${it.localizedMessage}", it)
          pauseStopResumeData.postValue(Resource(null, error = it))
        },
        onSuccess = {
          pauseStopResumeData.postValue(Resource(it.data, true))
        }
      )
      .addTo(disposables)
  }

  fun stopGem(goldenGemId: String) {
    repository.stopGem(payload = goldenGemId)
      .scheduleWithDelay()
      .subscribeBy(
        onError = {
          Logger.error(TAG, "Failure :: ${it.localizedMessage}", it)
          pauseStopResumeData.postValue(Resource(null, error = it))
        },
        onSuccess = {
          pauseStopResumeData.postValue(Resource(it.data, true))
        }
      )
      .addTo(disposables)
  }

  fun resumeGem(goldenGemId: String) {
    repository.resumeGem(payload = goldenGemId)
      .scheduleWithDelay()
      .subscribeBy(
        onError = {
          Logger.error(TAG, "Failure :: ${it.localizedMessage}", it)
          pauseStopResumeData.postValue(Resource(null, error = it))
        },
        onSuccess = {
          pauseStopResumeData.postValue(Resource(it.data, true))
        }
      )
      .addTo(disposables)
  }

  /**
   * Create a golden gem from the given [Campaign].
   *
   * @param campaign campaign details that should be posted.
   */
  fun createGoldenGem(campaign: Campaign) {
    // Unlike the other requests, this subscription is not added to disposables, so clearing the
    // view model does not cancel it.
    repository.createGoldenGem(request = campaign.toRequest())
      .scheduleWithDelay()
      .subscribeBy(
        onError = {
          Logger.error(TAG, "Failure :: ${it.localizedMessage}", it)
          goldenGemData.postValue(Resource(null, error = it))
        },
        onSuccess = {
          goldenGemData.postValue(Resource(it.data, status = it.meta?.status))
        }
      )
  }

  /**
   * Save a golden gem from the given [Campaign].
   *
   * @param campaign campaign details that should be posted.
   */
  fun saveGoldenGem(campaign: Campaign) {
    // Like createGoldenGem, this subscription is not added to disposables.
    repository.saveGoldenGem(request = campaign.toRequest())
      .scheduleWithDelay()
      .subscribeBy(
        onError = {
          Logger.error(TAG, "Failure :: ${it.localizedMessage}", it)
          goldenGemData.postValue(Resource(null, error = it))
        },
        onSuccess = {
          goldenGemData.postValue(Resource(it.data, status = it.meta?.status))
        }
      )
  }

  override fun onCleared() {
    super.onCleared()
    // clear() disposes every pending request, so their callbacks do not update LiveData after the
    // view model is gone.
    disposables.clear()
  }

  /** Check if the current campaign already exists. */
  val hasExistingCampaign: Boolean
    get() = currentCampaign()?.isExisting == true

  /** Check if the current campaign is a draft. */
  val isDraft: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.Draft

  /** Check if the current campaign is rejected. */
  val isRejected: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.Rejected

  /** Check if the current campaign is In review. */
  val isInReview: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.InReview

  /** Check if the current campaign is active or resumed. */
  val isActiveOrResumed: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.Active ||
      getStatus(currentCampaign()?.status) == CampaignStatus.Resume

  /** Check if the current campaign is paused. */
  val isPaused: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.Paused

  /** Check if the current campaign is paused by system. */
  val isPausedBySystem: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.PausedSystem

  /** Check if the current campaign is resumed. */
  val isResumed: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.Resume

  /** Check if the current campaign is in CreateAds state. */
  val isCreateAds: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.CreateAds

  /** Check if the current campaign is completed. */
  val isCompleted: Boolean
    get() = getStatus(currentCampaign()?.status) == CampaignStatus.Completed

  /** Check if the current campaign can be edited. */
  val canEdit: Boolean
    get() = when (getStatus(currentCampaign()?.status)) {
      // Only Active, Paused, PausedSystem, Draft and CreateAds can be edited. Any status not
      // listed, including statuses added later, cannot be edited.
      CampaignStatus.Active, CampaignStatus.Paused,
      CampaignStatus.PausedSystem, CampaignStatus.Draft,
      CampaignStatus.CreateAds -> true
      else -> false
    }

  /** Check if the current campaign is a draft or does not exist yet. */
  val isDraftOrNoCampaign: Boolean
    get() = isDraft || !hasExistingCampaign

  /** Check if the current campaign has status remarks and status is PAUSED_SYSTEM or REJECTED. */
  val hasStatusRemarks: Boolean
    get() = (isPausedBySystem || isRejected) && currentCampaign()?.statusRemarks != null

  /** Check if the current campaign has Basic Details problems. */
  val hasBasicDetailsRemarks: Boolean
    get() = currentCampaign()?.statusRemarks?.isStatusSection(GoldenGem.SectionType.BASIC_DETAILS) == true

  /** Check if the current campaign has Target Audience problems. */
  val hasTargetAudienceRemarks: Boolean
    get() = currentCampaign()?.statusRemarks?.isStatusSection(GoldenGem.SectionType.TARGET_AUDIENCES) == true

  /** Check if the current campaign has Budget problems. */
  val hasBudgetRemarks: Boolean
    get() = currentCampaign()?.statusRemarks?.isStatusSection(GoldenGem.SectionType.BUDGET) == true

  /** Check if the current campaign has Schedule problems. */
  val hasScheduleRemarks: Boolean
    get() = currentCampaign()?.statusRemarks?.isStatusSection(GoldenGem.SectionType.SCHEDULE) == true

  /** Check the campaign details page should be accessible or not. */
  val canViewDetails: Boolean
    get() = when (getStatus(currentCampaign()?.status)) {
      CampaignStatus.Active, CampaignStatus.Paused, CampaignStatus.PausedSystem,
      CampaignStatus.Completed, CampaignStatus.Resume, CampaignStatus.Recalled,
      CampaignStatus.InReview -> true
      else -> false
    }

  /** Check if the current campaign is running and already exists. */
  val isRunningAndExisting: Boolean
    get() {
      val isRunning = when (getStatus(currentCampaign()?.status)) {
        CampaignStatus.Active, CampaignStatus.Paused, CampaignStatus.PausedSystem -> true
        else -> false
      }
      // The campaign must be in a running status and must also already exist for this to be true.
      return isRunning && currentCampaign()?.isExisting == true
    }

  /** Check if the status ordinal of the current campaign is between 8 and 12. */
  val canPostMessage: Boolean
    get() = when (getStatus(currentCampaign()?.status).ordinal) {
      // This match is on enum ordinals, so adding, removing or reordering CampaignStatus entries
      // changes which statuses pass.
      8, 9, 10, 11, 12 -> true
      else -> false
    }

  /** Cost breakdown of the current campaign's budget against the available ad credits. */
  val costBreakdown: GoldenGemCostBreakDown
    get() {
      // When the status is CreateAds, the credit balance comes from AdCreditsManager; for any
      // other status it is the amount stored on the campaign, and it falls back to 0 when the
      // campaign or value is null.
      val adCredits = if (isCreateAds) AdCreditsManager(getApplication<Application>()).credits()
      else (currentCampaign()?.adCredits ?: 0).toDouble()

      val targetBudget = (currentCampaign()?.targetBudget ?: 0L).toDouble()

      // If the credits cover the budget, only the budget amount is counted as credits and no gems
      // are charged. For example, 500 credits against a budget of 300 gives adCredits 300 and
      // gemAmount 0.
      return if (adCredits >= targetBudget) {
        GoldenGemCostBreakDown().apply {
          budget = targetBudget
          this.adCredits = targetBudget
          gemAmount = 0.0
        }
      } else {
        GoldenGemCostBreakDown().apply {
          budget = targetBudget
          this.adCredits = adCredits
          // This branch only runs when credits are below the budget, so the difference is always
          // positive. For example, a budget of 300 against 120 credits gives gemAmount 180.
          gemAmount = kotlin.math.abs(targetBudget - adCredits)
        }
      }
    }

  /** Check if the current campaign is published or not */
  val isPublished: Boolean
    get() = when (getStatus(currentCampaign()?.status)) {
      CampaignStatus.Active, CampaignStatus.Paused, CampaignStatus.PausedSystem,
      CampaignStatus.Completed, CampaignStatus.Recalled, CampaignStatus.InReview -> true
      else -> false
    }

  /** Check if the audience of the current campaign is valid for its status. */
  val isAudienceValid: Boolean
    get() = when (getStatus(currentCampaign()?.status)) {
      CampaignStatus.Active, CampaignStatus.Paused, CampaignStatus.PausedSystem,
      CampaignStatus.Resume, CampaignStatus.Recalled, CampaignStatus.InReview -> {
          // The audience is invalid only when it is FOLLOWERS and the follower target list has
          // exactly two entries. A null list counts as valid.
          currentCampaign()?.campaignAudienceType != AudienceType.FOLLOWERS ||
            currentCampaign()?.targetUsersFollowers?.size != 2
      }
      CampaignStatus.CreateAds, CampaignStatus.Draft, CampaignStatus.Rejected,
      CampaignStatus.InReviewFromDraft, CampaignStatus.Scheduled -> true
      else -> false
    }

  /** Check if the current post is of Post type */
  val isPostType: Boolean
    get() {
      // The type is checked only when the status passes the ordinal range in canPostMessage.
      if (!canPostMessage) return false

      return getType(currentCampaign()?.type) == GoldenGem.Type.POST
    }

  /** Check if the current post is neither completed nor unknown */
  val isNotCompletedOrUnknown: Boolean
    get() {
      return when (getStatus(currentCampaign()?.status)) {
        CampaignStatus.Completed, CampaignStatus.Unknown -> false
        else -> true
      }
    }

  // Status ordinals 8 to 12.
  val isPostStatus: Boolean
    get() = when (getStatus(currentCampaign()?.status).ordinal) {
      // This uses the same ordinal range as canPostMessage and has the same dependence on the
      // declaration order of CampaignStatus.
      8, 9, 10, 11, 12 -> true
      else -> false
    }

  // Status ordinals 8 to 12.
  val canPostDefault: Boolean
    get() = when (getStatus(currentCampaign()?.status).ordinal) {
      // This uses the same ordinal range as canPostMessage and has the same dependence on the
      // declaration order of CampaignStatus.
      8, 9, 10, 11, 12 -> true
      else -> false
    }

  val isVisibleStatus: Boolean
    get() = when (getStatus(currentCampaign()?.status)) {
      CampaignStatus.Active, CampaignStatus.Paused, CampaignStatus.PausedSystem,
      CampaignStatus.Completed, CampaignStatus.Resume, CampaignStatus.Recalled, CampaignStatus.InReview -> true
      else -> false
    }

  /**
   * An empty session country code falls back to "PH".
   */
  fun countryCodeOrDefault(): String =
    SessionInfo.getCountryCode().let { it.ifEmpty { "PH" } }

  val isSetupPending: Boolean
    get() = if (getStatus(currentCampaign()?.status) == CampaignStatus.CreateAds) {
      // For CreateAds, setup counts as pending only for a FOLLOWERS audience whose budget is out
      // of range. For every other status the result is just whether the campaign already exists.
      currentCampaign()?.campaignAudienceType == AudienceType.FOLLOWERS && !isWithinBudgetRange
    } else currentCampaign()?.isExisting == true

  val isRelationshipValid: Boolean
    get() = if (getStatus(currentCampaign()?.status) == CampaignStatus.CreateAds) {
      when (currentCampaign()?.campaignAudienceType) {
        AudienceType.FOLLOWERS -> isWithinBudgetRange
        else -> true
      }
    } else true

  /**
   * The upper bound is fixed at 1_000_000_000 and the lower bound is the campaign's minBudget, or
   * 0 when that is null. A null target budget makes the result false rather than being treated as
   * 0.
   */
  val isWithinBudgetRange: Boolean
    get() { return BudgetRange(currentCampaign()?.minBudget ?: 0, 1_000_000_000)
      .contains(currentCampaign()?.targetBudget ?: return false) }

  /**
   * The result is true when the budget is out of range, even if there are no remarks.
   */
  val isValidForPublish: Boolean
    get() = (hasStatusRemarks && hasBudgetRemarks) || !isWithinBudgetRange

  val isActionAllowed: Boolean
    get() = AppConfig.actionButton()?.buttonLabel()?.let {
      toShowIcon(it)
    } == ShowIcon.ALLOW

  /**
   * Set credit visibility.
   *
   * @param visible credits should be visible or not.
   * */
  fun setCreditsVisible(visible: Boolean) {
    AdCreditsManager(getApplication<Application>()).setVisible(visible)
  }

  /** Calls [cancelAll] and then [cancel]. */
  fun release() {
    // cancelAll runs before cancel.
    cancelAll()
    cancel()
  }

  companion object {
    private val TAG = "GoldenGemViewModel"
  }
}
