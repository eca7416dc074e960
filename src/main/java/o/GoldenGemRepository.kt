/*
 * Builds request objects for golden-gem campaigns, sends them through a service made by
 * `retrofit.create`, and returns each reply as an RxJava Single without subscribing. The create
 * paths and the estimated-reach paths copy fields from a GoldenGemRequest and blank the post-only
 * fields unless the type is POST. The two edit paths rebuild an EditGoldenGemRequest from a stored
 * Campaign, let any caller-supplied value win, and choose the draft or review endpoint from the
 * campaign status. Audience lists are merged with a bundled asset copy and cached in
 * CampaignPrefs. A lock-guarded companion decoder produces the string the constructor compares
 * against "dev".
 */
package o

import app.CampaignPrefs
import app.NotificationTokenStore
import common.audienceTypeName
import android.content.Context
import android.graphics.Color
import android.view.ViewConfiguration
import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.datamodel.isUsingSaveAsDraft
import com.belsarel.campaigns.networkmodels.EditGoldenGemRequest
import com.belsarel.campaigns.networkmodels.GetGoldenGemResponse
import com.belsarel.campaigns.networkmodels.GoldenGem
import com.belsarel.campaigns.networkmodels.GoldenGemCreateRequest
import com.belsarel.campaigns.networkmodels.GoldenGemCreateResponse
import com.belsarel.campaigns.networkmodels.GoldenGemEstimatedReachRequest
import com.belsarel.campaigns.networkmodels.GoldenGemEstimatedReachResponse
import com.belsarel.campaigns.networkmodels.GoldenGemFollowRewardResponse
import com.belsarel.campaigns.networkmodels.GoldenGemPauseStopResumeResponse
import com.belsarel.campaigns.networkmodels.GoldenGemPerformanceResponse
import com.belsarel.campaigns.networkmodels.GoldenGemRequest
import com.belsarel.campaigns.networkmodels.GoldenGemRewardRequest
import com.belsarel.campaigns.networkmodels.GoldenGemRewardType
import com.belsarel.campaigns.networkmodels.TargetUserGroupRequest
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences
import com.belsarel.campaigns.repository.campaigns.GoldenGemService
import com.belsarel.commons.model.UserDevice
import io.reactivex.Single

/**
 * The third BaseRepository argument is true only when the string built by `decode` equals "dev"
 * after interning. It is evaluated once per construction, inside the superclass call.
 */
class GoldenGemRepository : BaseRepository("", true,
        decode(4 - Color.green(0), charArrayOf(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 154,
                false, 4 - (ViewConfiguration.getScrollBarSize() shr 8)).intern() == "dev") {

    /**
     * Created once per repository instance from the inherited `retrofit`. Every network method
     * below goes through this one service object.
     */
    private val service = retrofit.create(GoldenGemService::class.java)

    companion object {
        private const val TAG = "GoldenGemRepository"

        // Subtracted from every character after `offset` is added, so the net per-character change
        // is `offset - 45`.
        private const val CHAR_OFFSET = 45

        // Decodes an encoded character table: shifts each char, rotates the result and optionally reverses it.
        private fun decode(length: Int, chars: CharArray, offset: Int, reverse: Boolean, shift: Int): String {
            // DecoderState's index, current and shift are shared mutable fields, so the whole
            // decode runs under one lock. Without it, two concurrent calls could overwrite each
            // other's loop counter. Precondition: `chars` must hold at least `length` elements and
            // `shift` must not exceed `length`, or the array accesses throw.
            synchronized(DecoderState.lock) {
                var decoded = CharArray(length)
                DecoderState.index = 0
                while (DecoderState.index < length) {
                    DecoderState.current = chars[DecoderState.index]
                    // Char plus Int yields a Char, so the arithmetic wraps within the 16-bit char
                    // range rather than failing.
                    decoded[DecoderState.index] = DecoderState.current + offset
                    decoded[DecoderState.index] = decoded[DecoderState.index] - CHAR_OFFSET
                    DecoderState.index++
                }
                // Rotates left by `shift`: the first `shift` chars move to the end and the rest
                // slide to the front. For example, with length 5 and shift 2, "abcde" becomes
                // "cdeab". A shift of 0 or less skips the rotation.
                if (shift > 0) {
                    DecoderState.shift = shift
                    val copy = CharArray(length)
                    System.arraycopy(decoded, 0, copy, 0, length)
                    System.arraycopy(copy, 0, decoded, length - DecoderState.shift, DecoderState.shift)
                    System.arraycopy(copy, DecoderState.shift, decoded, 0, length - DecoderState.shift)
                }
                // Reversal runs after the rotation, so the order matters: "cdeab" reversed is
                // "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        reversed[DecoderState.index] = decoded[length - DecoderState.index - 1]
                        DecoderState.index++
                    }
                    decoded = reversed
                }
                return String(decoded)
            }
        }
    }

    /**
     * Pass-through fetch of one campaign by id; no local caching.
     */
    fun getCampaign(id: String): Single<GetGoldenGemResponse> {
        return service.getCampaign(id)
    }

    /**
     * Turns the in-progress form into a create request and stores it as a draft rather than
     * launching it. The field rules match `launch`, only the endpoint differs.
     */
    fun saveDraft(goldenGem: GoldenGemRequest): Single<GoldenGemCreateResponse> {
        val budget = goldenGem.budget
        val rewardPerEngagement = goldenGem.rewardPerEngagement
        val audienceType = goldenGem.audienceType
        val usernames = goldenGem.targetUsernames
        val type = goldenGem.type
        val tags = goldenGem.targetPostTags
        val title = goldenGem.title
        val actionType = goldenGem.actionType

        val startAsap = goldenGem.startAsap
        // `startAt` is kept only when `startAsap` is explicitly false. Both true and null drop it,
        // so a null `startAsap` with a date set sends no date.
        val startAt = if (startAsap != null && startAsap.not())
            goldenGem.startAt
        else null

        val notifyPercent = goldenGem.notifyRemainingEngagementPercentage
        // Post-only fields (section flag, post ids, poster, followers-only) become null for any
        // other type, so stale post choices left in the form are not sent.
        val isPost = type == GoldenGem.Type.POST.name
        val isNewSection = if (isPost) goldenGem.isNewSection else null
        val postIds = if (isPost) goldenGem.postIds else null
        val poster = if (isPost) goldenGem.poster else null
        val forFollowersOnly = if (isPost) goldenGem.forFollowersOnly else null
        val isGroup = audienceType == GoldenGem.AudienceType.GROUP.name

        val targetUserGroup: TargetUserGroupRequest? =
                if (isGroup) goldenGem.targetUserGroup else null
        val goldId = goldenGem.goldId

        // The arguments are positional and must stay in the GoldenGemCreateRequest constructor
        // order. Swapping two fields of the same type would compile but send the wrong values.
        val request = GoldenGemCreateRequest(budget, rewardPerEngagement, audienceType, targetUserGroup,
                usernames, type, poster, tags, forFollowersOnly, title, actionType, startAsap, startAt,
                isNewSection, notifyPercent, postIds, goldId)

        return service.saveDraft(request)
    }

    /**
     * Every optional parameter overrides the matching campaign field when non-null. Otherwise the
     * stored campaign value is resent, so the server gets a full record, not a diff.
     */
    fun editCampaign(campaign: Campaign, title: String? = null, targetPostTags: List<String>? = null,
                     type: String? = null, startAt: String? = null, postIds: List<Long>? = null,
                     budget: Long? = null, rewardPerEngagement: Double? = null, startAsap: Boolean? = null,
                     forFollowersOnly: Boolean? = null, actionType: String? = null): Single<UpdateCampaignResponse> {
        val campaignType = type ?: campaign.type.toUpperCase()
        // The incoming value is compared with ActionType.FOLLOW's name but mapped to Type values.
        // For example, campaign.type "follow" upper-cases to "FOLLOW" and gives Type.FOLLOW; any
        // other value gives POST.
        val goldenGemType = if (campaignType == GoldenGem.ActionType.FOLLOW.name)
            GoldenGem.Type.FOLLOW.name
        else GoldenGem.Type.POST.name
        val gemActionType = actionType ?: campaign.actionType
        // Both null and an empty list fall back to the stored ids. New ids are converted from Long
        // to String because the request carries strings.
        val postIdStrings = if (postIds.isNullOrEmpty())
            campaign.postIds
        else postIds.map { it.toString() }

        val request = EditGoldenGemRequest()
        val device = UserDevice()
        // Each edit sends the current notification token with the device, read at call time.
        device.notificationToken = NotificationTokenStore.getToken()
        request.device = device
        request.id = campaign.id
        request.budget = budget ?: campaign.targetBudget
        request.rewardPerEngagement = rewardPerEngagement ?: campaign.targetMaxRewards
        request.title = title ?: campaign.title
        request.type = goldenGemType.toUpperCase()
        request.actionType = gemActionType?.toUpperCase()
        request.notifyRemainingEngagementPercentage = campaign.notifyPercent
        request.startAsap = startAsap ?: campaign.isDeliverAsap
        // The date is kept when the caller turns ASAP off, or when the stored campaign was not
        // ASAP. For example, `startAsap = true` on a non-ASAP campaign still sends
        // `startDatetime`.
        if (startAsap == false || !campaign.isDeliverAsap) {
            request.startAt = startAt ?: campaign.startDatetime
        }

        AppLog.debug(TAG, "Edit GoldenGems Type == $goldenGemType")
        AppLog.debug(TAG, "Edit GoldenGems actionType == $gemActionType")

        if (goldenGemType == GoldenGem.Type.POST.name) {
            request.poster = campaign.poster.toUpperCase()
            request.isNewSection = campaign.isNewSection
            // The section title is sent only when the section flag is exactly true; false or null
            // clears it.
            request.newSectionTitle = if (request.isNewSection == true) campaign.newSectionTitle else null
            request.postIds = postIdStrings
            // An empty tag list counts as "no change", so these two methods cannot clear tags by
            // passing an empty list.
            request.targetPostTags = if (targetPostTags.isNullOrEmpty()) campaign.targetPostTags else targetPostTags
            request.forFollowersOnly = forFollowersOnly ?: campaign.isPrivate
        }

        val audienceType = audienceTypeName(campaign.audienceType)
        AppLog.debug(TAG, "Edit GoldenGems campaign.audienceType == $audienceType")
        request.audienceType = audienceType
        // Only one targeting block is filled. GROUP uses demographic filters, and only the
        // campaign's first location is passed on. USER uses explicit follower lists. Any other
        // audience type sends neither.
        if (request.audienceType == GoldenGem.AudienceType.GROUP.name) {
            request.targetUserGroup = TargetUserGroupRequestBuilder.build(campaign.genders, campaign.ageRange,
                    campaign.locations.firstOrNull(), campaign.getInterests())
        } else if (request.audienceType == GoldenGem.AudienceType.USER.name) {
            if (!campaign.targetUsersFollowers.isNullOrEmpty()) {
                request.targetUserIds = campaign.targetUsersFollowers.map { it.userId.toString() }
                // Ids and names are mapped from the same list, so their positions line up. A
                // missing username becomes an empty string to keep both lists the same length.
                request.targetUsernames = campaign.targetUsersFollowers.map { it.userName ?: "" }
            }
        }

        AppLog.debug(TAG, "saveDraft Edit GoldenGem Request== $request")
        // Statuses that use save-as-draft go to the draft endpoint; every other status resubmits
        // the edit for review.
        return if (toCampaignStatus(campaign.status).isUsingSaveAsDraft())
            service.saveAsDraftFromEdit(request, campaign.id)
        else service.submitForReviewFromEdit(request, campaign.id)
    }

    /**
     * Same request shape as `editCampaign`, but only the audience can change. All other fields
     * always come from the stored campaign.
     */
    fun editCampaignTargetAudience(campaign: Campaign,
                                   users: List<com.belsarel.campaigns.networkmodels.User>?,
                                   genders: List<Gender>?, ageRanges: List<AgeRange>?,
                                   interests: List<Interest>?,
                                   locations: List<Location>?): Single<UpdateCampaignResponse> {
        val type = if (campaign.type.toUpperCase() == GoldenGem.ActionType.FOLLOW.name)
            GoldenGem.Type.FOLLOW.name
        else GoldenGem.Type.POST.name
        val actionType = campaign.actionType
        val postIds = campaign.postIds

        val request = EditGoldenGemRequest()
        val device = UserDevice()
        device.notificationToken = NotificationTokenStore.getToken()
        request.device = device
        request.id = campaign.id
        request.budget = campaign.targetBudget
        request.rewardPerEngagement = campaign.targetMaxRewards
        // The request was just created, so `request.title` is null here and the campaign title is
        // always used.
        request.title = request.title ?: campaign.title
        request.type = type.toUpperCase()
        request.actionType = actionType?.toUpperCase()
        request.notifyRemainingEngagementPercentage = campaign.notifyPercent
        request.startAsap = campaign.isDeliverAsap
        if (!campaign.isDeliverAsap) {
            request.startAt = campaign.startDatetime
        }

        AppLog.debug(TAG, "Edit GoldenGems Type == $type")
        AppLog.debug(TAG, "Edit GoldenGems actionType == $actionType")

        if (type == GoldenGem.Type.POST.name) {
            request.poster = campaign.poster.toUpperCase()
            request.isNewSection = campaign.isNewSection
            request.newSectionTitle = if (request.isNewSection == true) campaign.newSectionTitle else null
            request.postIds = postIds
            request.targetPostTags = campaign.targetPostTags
            request.forFollowersOnly = campaign.isPrivate
        }

        val audienceType = audienceTypeName(campaign.audienceType)
        AppLog.debug(TAG, "Edit GoldenGems campaign.audienceType == $audienceType")
        request.audienceType = audienceType
        if (request.audienceType == GoldenGem.AudienceType.GROUP.name) {
            // Each filter falls back separately: for example, new genders with null ageRanges
            // sends the new genders plus the stored age range. An empty locations list also falls
            // back, because `firstOrNull` gives null.
            request.targetUserGroup = TargetUserGroupRequestBuilder.build(
                    genders ?: campaign.genders,
                    ageRanges ?: campaign.ageRange,
                    locations?.firstOrNull() ?: campaign.locations.firstOrNull(),
                    interests ?: campaign.getInterests())
        } else if (request.audienceType == GoldenGem.AudienceType.USER.name) {
            // A null or empty user list keeps the stored followers; a non-empty list replaces them
            // entirely.
            if (users.isNullOrEmpty()) {
                if (!campaign.targetUsersFollowers.isNullOrEmpty()) {
                    request.targetUserIds = campaign.targetUsersFollowers.map { it.userId.toString() }
                    request.targetUsernames = campaign.targetUsersFollowers.map { it.userName ?: "" }
                }
            } else {
                request.targetUserIds = users?.map { it.userId.toString() }
                request.targetUsernames = users?.map { it.userName ?: "" }
            }
        }

        AppLog.debug(TAG, "saveDraft GoldenGem B Type== ${campaign.type}")
        AppLog.debug(TAG, "saveDraft GoldenGem B ActionType== ${campaign.actionType}")
        return if (toCampaignStatus(campaign.status).isUsingSaveAsDraft())
            service.saveAsDraftFromEdit(request, campaign.id)
        else service.submitForReviewFromEdit(request, campaign.id)
    }

    /**
     * Follows the same field rules as `saveDraft` but calls the launch endpoint, so the campaign
     * is submitted instead of saved as a draft.
     */
    fun launch(goldenGem: GoldenGemRequest): Single<GoldenGemCreateResponse> {
        val budget = goldenGem.budget
        val rewardPerEngagement = goldenGem.rewardPerEngagement
        val audienceType = goldenGem.audienceType
        val usernames = goldenGem.targetUsernames
        val type = goldenGem.type
        val tags = goldenGem.targetPostTags
        val title = goldenGem.title
        val actionType = goldenGem.actionType
        val startAsap = goldenGem.startAsap
        // As in `saveDraft`, a date is sent only when `startAsap` is explicitly false.
        val startAt = if (startAsap != null && startAsap.not())
            goldenGem.startAt
        else null
        val notifyPercent = goldenGem.notifyRemainingEngagementPercentage
        val isNewSection = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.isNewSection
        else null
        val postIds = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.postIds
        else null
        val poster = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.poster
        else null
        val forFollowersOnly = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.forFollowersOnly
        else null
        // The group filter is dropped unless the audience type is GROUP, so a user-targeted launch
        // never carries leftover demographic filters.
        val targetUserGroup: TargetUserGroupRequest? =
                if (goldenGem.audienceType == GoldenGem.AudienceType.GROUP.name)
                    goldenGem.targetUserGroup
                else null
        val goldId = goldenGem.goldId
        val request = GoldenGemCreateRequest(budget, rewardPerEngagement, audienceType,
                targetUserGroup, usernames, type, poster, tags, forFollowersOnly, title, actionType,
                startAsap, startAt, isNewSection, notifyPercent, postIds, goldId)

        return service.launch(request)
    }

    /**
     * Promotes an already saved draft by id; no request body is built here.
     */
    fun launchCampaignDraft(campaignId: String): Single<UpdateCampaignResponse> {
        return service.launchCampaignDraft(campaignId)
    }

    fun getPerformance(campaignId: String, type: String): Single<GoldenGemPerformanceResponse> {
        return service.getPerformanceDetail(campaignId, type)
    }

    /**
     * The defaults mark "not given": empty group or post id and a zero rate are left off the
     * request.
     */
    fun claimReward(campaignId: String, userId: String, group: String = "",
                    postId: String = "", rewardRate: Int = 0): Single<GoldenGemFollowRewardResponse> {
        val device = UserDevice()
        device.notificationToken = NotificationTokenStore.getToken()
        val request = GoldenGemRewardRequest()
        request.device = device
        request.campaignId = campaignId
        request.userId = userId
        if (!group.isNullOrEmpty()) request.group = group
        if (!postId.isNullOrEmpty())request.postId = postId
        if (rewardRate != 0) request.rate = rewardRate
        // The reward type follows the post id: an empty `postId` gives FOLLOW, and any post id
        // gives POST. For example, `claimReward("c1", "u1", postId = "p9")` sends type POST with
        // postId "p9".
        request.type =if (postId.isNullOrEmpty())
            GoldenGemRewardType.FOLLOW.name else
            GoldenGemRewardType.POST.name
        return service.claimReward(request)
    }

    /**
     * Pause, resume and stop are id-only pass-throughs returning the same response type.
     */
    fun pauseCampaignAd(campaignId: String): Single<GoldenGemPauseStopResumeResponse> {
        return service.pauseCampaignAd(campaignId)
    }

    fun resumeCampaignAd(campaignId: String): Single<GoldenGemPauseStopResumeResponse> {
        return service.resumeCampaignAd(campaignId)
    }

    fun stopCampaignAd(campaignId: String): Single<GoldenGemPauseStopResumeResponse> {
        return service.stopCampaignAd(campaignId)
    }

    /**
     * Unlike `launch`, the group filter is sent whatever the audience type. Only poster,
     * followers-only and tags are blanked for non-POST types.
     */
    fun getEstimatedReach(goldenGem: GoldenGemRequest): Single<GoldenGemEstimatedReachResponse> {
        val budget = goldenGem.budget
        val rewardPerEngagement = goldenGem.rewardPerEngagement
        val audienceType = goldenGem.audienceType
        val targetUserGroup = goldenGem.targetUserGroup
        val usernames = goldenGem.targetUsernames
        val type = goldenGem.type
        val poster = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.poster
        else null
        val forFollowersOnly = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.forFollowersOnly
        else null
        val tags = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.targetPostTags
        else null
        // Named arguments leave the constructor's `id` parameter unset here.
        // `getAddBudgetEstimatedReach` is the call that passes it.
        val request = GoldenGemEstimatedReachRequest(budget = budget,
                rewardPerEngagement = rewardPerEngagement, audienceType = audienceType, targetUserGroup = targetUserGroup,
                targetUsernames = usernames, type = type, poster = poster, targetPostTags = tags,
                forFollowersOnly = forFollowersOnly)
        return service.getEstimatedReach(request)
    }

    /**
     * Same blanking rules as `getEstimatedReach`, but it includes the existing campaign id and
     * uses the add-budget endpoint.
     */
    fun getAddBudgetEstimatedReach(goldenGem: GoldenGemRequest): Single<GoldenGemEstimatedReachResponse> {
        val id = goldenGem.id
        val budget = goldenGem.budget
        val rewardPerEngagement = goldenGem.rewardPerEngagement
        val audienceType = goldenGem.audienceType
        val targetUserGroup = goldenGem.targetUserGroup
        val usernames = goldenGem.targetUsernames
        val type = goldenGem.type
        val poster = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.poster
        else null
        val forFollowersOnly = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.forFollowersOnly
        else null
        val tags = if (goldenGem.type == GoldenGem.Type.POST.name)
            goldenGem.targetPostTags
        else null
        // The arguments are positional and start with `id`, so this order must track the
        // GoldenGemEstimatedReachRequest constructor.
        val request = GoldenGemEstimatedReachRequest(id, budget, rewardPerEngagement, audienceType, targetUserGroup,
                usernames, type, poster, tags, forFollowersOnly)
        return service.getAddBudgetEstimatedReach(request)
    }

    /**
     * Returns server audiences, or the bundled list when the server returns an empty list, and
     * caches what it returns.
     */
    fun getTargetAudiences(context: Context): Single<List<TargetAudiences>> {
        // Loaded eagerly when the method is called, before subscription, so the asset read happens
        // even if the Single is never subscribed.
        val assetTargetAudience = TargetAudienceLoader.loadTargetAudiences(context)
        return service.getTargetAudience()
                .map {
                    // An empty server list is swapped for the bundled one, so callers never
                    // receive an empty result on success.
                    it.data.ifEmpty { assetTargetAudience }
                }
                .doOnError { error ->
                    AppLog.error(TAG, "getTargetAudience Error ${error.localizedMessage}", error)
                    // On failure the bundled list is cached, but `doOnError` does not recover: the
                    // subscriber still receives the error.
                    CampaignPrefs(context).setTargetAudiences(assetTargetAudience)
                }
                .doAfterSuccess {
                    // Runs after the value reaches the subscriber. This may cache the bundled list
                    // when the server returned an empty one.
                    CampaignPrefs(context).setTargetAudiences(it)
                }
    }

}
