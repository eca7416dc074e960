/*
 * Holds a campaign's target-audience selection while it is edited, and decides whether the user
 * may continue and whether anything changed. load stores the campaign's audience as
 * originalAudience and a copy() of it in audienceLive and on the campaign. Every edit changes that
 * working object and pushes it again through saveAudience, so the six mapped LiveData derive their
 * fields again. canContinue combines canRequest, campaign flags and isDirty, which compares the
 * working audience with originalAudience. loadTargetAudiences shows cached or default options at
 * once and then replaces them with a filtered network result; updateCampaign sends the mapped
 * values and reports the outcome through navigationEvents.
 */
package o

import app.BaseCampaignViewModel
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.AudienceType
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignAudience
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.GoldenGem
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CampaignAudienceViewModel(application: Application) : BaseCampaignViewModel(application) {

    /**
     * Callers get read-only LiveData; the mutable backing fields below stay private, so only this
     * class writes them.
     */
    fun navigationEvents(): LiveData<Resource<String>> = navigationEventLive
    fun targetAudiences(): LiveData<Resource<List<TargetAudiences>>> = targetAudiencesLive
    fun audience(): LiveData<CampaignAudience> = audienceLive
    fun locations(): LiveData<List<Location>> = locationsLive
    fun interests(): LiveData<List<Interest>> = interestsLive
    fun audienceType(): LiveData<AudienceType?> = audienceTypeMapped
    fun locationsMappedLive(): LiveData<List<Location>> = locationsMapped
    fun interestsMappedLive(): LiveData<List<Interest>> = interestsMapped
    fun gendersMappedLive(): LiveData<List<Gender>> = gendersMapped
    fun ageRangesMappedLive(): LiveData<List<AgeRange>> = ageRangesMapped
    fun usersMappedLive(): LiveData<List<User>> = usersMapped

    private val navigationEventLive = MutableLiveData<Resource<String>>()
    private val targetAudiencesLive = MutableLiveData<Resource<List<TargetAudiences>>>()
    /**
     * Created on first use, which is the first call to loadTargetAudiences or updateCampaign.
     */
    private val goldenGemRepository by lazy { GoldenGemRepository() }
    /**
     * Holds every network subscription started here, so onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Baseline for isDirty. It stays null until load runs for a campaign whose
     * fromEditTargetAudience is false; while it is null, the per-field change checks return false.
     */
    private var originalAudience: CampaignAudience? = null
    /**
     * Starts with a CampaignAudience built from the app resources, so currentAudience is non-null
     * even before load.
     */
    private val audienceLive = MutableLiveData<CampaignAudience>(CampaignAudience(application.resources))
    private val locationsLive = MutableLiveData<List<Location>>(emptyList())
    private val interestsLive = MutableLiveData<List<Interest>>(emptyList())

    /**
     * Each mapping runs again whenever audienceLive is set, even with the same mutated object, but
     * only while the mapped LiveData has an active observer.
     */
    private val audienceTypeMapped = Transformations.map(audienceLive) { audienceTypeOf(it) }
    private val locationsMapped = Transformations.map(audienceLive) { locationsOf(it) }
    private val interestsMapped = Transformations.map(audienceLive) { interestsOf(it) }
    private val gendersMapped = Transformations.map(audienceLive) { gendersOf(it) }
    private val ageRangesMapped = Transformations.map(audienceLive) { ageRangesOf(it) }
    private val usersMapped = Transformations.map(audienceLive) { usersOf(it) }

    /**
     * setCampaign must run first, because fromEditTargetAudience reads the current campaign. When
     * it returns true, the working audience and baseline already held are left as they are.
     */
    override fun load(campaign: Campaign) {
        setCampaign(campaign)

        if (fromEditTargetAudience().not()) {
            val audience = campaign.getAudience(getApplication<Application>().resources)
            saveAudience(audience.copy())
            this.originalAudience = audience
        }
    }

    /**
     * Writes the same object to both the LiveData and the campaign, so they never diverge. Setting
     * value needs the main thread.
     */
    private fun saveAudience(audience: CampaignAudience) {
        audienceLive.value = audience
        currentCampaign()?.campaignAudience = audience
    }

    fun originalAudience(): CampaignAudience? {
        return originalAudience
    }

    fun currentAudience(): CampaignAudience? {
        return audienceLive.value
    }

    /**
     * Returns early when the type is unchanged, which avoids a needless emission to every mapped
     * LiveData.
     */
    fun setAudienceType(audienceType: AudienceType) {
        val campaignAudience = currentAudience() ?: return

        if (campaignAudience.type == audienceType) return

        campaignAudience.type = audienceType
        saveAudience(campaignAudience)
    }

    fun audienceTypeOrNull(): AudienceType? {
        return currentAudience()?.type
    }

    /**
     * The auto entry is exclusive. Choosing auto when it is absent replaces the list with [auto];
     * choosing it again changes nothing. Any other gender removes auto, then is toggled. For
     * example, [auto] plus female gives [female], and toggling female again empties the list,
     * which falls back to [auto].
     */
    fun toggleGender(gender: Gender) {
        currentAudience()?.let { campaignAudience ->
            val genders = campaignAudience.genders.toMutableList()
            // Built from resources on each call, so matching it in the when relies on Gender
            // equality rather than identity.
            val autoObject = Gender.getAutoGenderObject(getApplication<Application>().resources)

            when (gender) {
                autoObject -> {
                    if (genders.contains(gender).not()) {
                        genders.clear()
                        genders.add(gender)
                    }
                }
                else -> {
                    genders.remove(autoObject)
                    val contains = genders.contains(gender)
                    if (contains) {
                        genders.remove(gender)
                        if (genders.isEmpty()) {
                            genders.add(autoObject)
                        }
                    } else {
                        genders.add(gender)
                    }
                }
            }
            campaignAudience.genders = genders
            saveAudience(campaignAudience)
        }
    }

    /**
     * Follows the same exclusive-auto rules as toggleGender. For example, [auto] plus one range
     * gives that range alone, and removing the last range restores [auto].
     */
    fun toggleAgeRange(ageRange: AgeRange) {
        currentAudience()?.let { campaignAudience ->
            val ageRanges = campaignAudience.ageRange.toMutableList()
            val autoObject = AgeRange.getAutoAgeRangeObject(getApplication<Application>().resources)
            when (ageRange) {
                autoObject -> {
                    if (ageRanges.contains(ageRange).not()) {
                        ageRanges.clear()
                        ageRanges.add(ageRange)
                    }
                }
                else -> {
                    ageRanges.remove(autoObject)
                    val contains = ageRanges.contains(ageRange)
                    if (contains) {
                        ageRanges.remove(ageRange)
                        if (ageRanges.isEmpty()) {
                            ageRanges.add(autoObject)
                        }
                    } else {
                        ageRanges.add(ageRange)
                    }
                }
            }
            campaignAudience.ageRange = ageRanges
            saveAudience(campaignAudience)
        }
    }

    /**
     * Allows exactly one location: any earlier choice is replaced, so the list always has one
     * element afterwards.
     */
    fun setLocation(loc: Location) {
        currentAudience()?.let { campaignAudience ->
            val locations = campaignAudience.locations.toMutableList()
            locations.clear()
            locations.add(loc)
            campaignAudience.locations = locations
            saveAudience(campaignAudience)
        }
    }

    /**
     * Follows the same exclusive-auto rules as toggleGender, but the auto interest needs no
     * resources.
     */
    fun toggleInterest(interest: Interest) {
        currentAudience()?.let { campaignAudience ->
            val interests = campaignAudience.interests.toMutableList()
            val autoInterest = Interest.getAutoInterestObject()

            when (interest) {
                autoInterest -> {
                    if (interests.contains(interest).not()) {
                        interests.clear()
                        interests.add(interest)
                    }
                }
                else -> {
                    interests.remove(autoInterest)
                    val contains = interests.contains(interest)
                    if (contains) {
                        interests.remove(interest)
                        if (interests.isEmpty()) {
                            interests.add(autoInterest)
                        }
                    } else {
                        interests.add(interest)
                    }
                }
            }
            campaignAudience.interests = interests
            saveAudience(campaignAudience)
        }
    }

    /**
     * Changes the users list in place, then saves again so the mapped LiveData emit the new list.
     */
    fun removeUser(user: User) {
        currentAudience()?.let { campaignAudience ->
            campaignAudience.users.remove(user)
            saveAudience(campaignAudience)
        }
    }

    /**
     * A new campaign that was not opened from edit may continue as soon as canRequest passes. An
     * existing or edited campaign also needs fromEditTargetAudience set or a dirty audience.
     */
    fun canContinue(): Boolean {
        val canRequest = canRequest()
        if (!canRequest) return false

        // Existing or edited campaigns may only continue when something changed
        val existing = currentCampaign()?.isExisting ?: false
        return if (existing || isFromEdit()) {
            // The Elvis operator binds tighter than ||, so this reads as (fromEditTargetAudience
            // ?: false) || isDirty().
            currentCampaign()?.fromEditTargetAudience ?: false || isDirty()
        } else {
            true
        }
    }

    /**
     * FOLLOWERS needs at least one user, and SPECIFIC defers to hasGroupWithLocations. Every other
     * type, including null, is allowed.
     */
    private fun canRequest(): Boolean {
        return when (audienceTypeOrNull()) {
            AudienceType.FOLLOWERS -> hasUsers()
            AudienceType.SPECIFIC -> {
                hasGroupWithLocations()
            }
            else -> {
                allowByDefault()
            }
        }
    }

    private fun allowByDefault(): Boolean {
        return true
    }

    private fun hasUsers(): Boolean {
        val users = currentAudience()?.users
        return users != null && users.isNotEmpty()
    }

    /**
     * Reads the cached target audiences, not the ones shown in targetAudiencesLive.
     */
    private fun hasGroupWithLocations(): Boolean {
        val targetAudiences = TargetAudienceProvider(getApplication<Application>())
                .getTargetAudiences()

        val groupAudience = targetAudiences.firstOrNull { targetAudience ->
            targetAudience.audienceType == TargetAudienceType.GROUP.name
        }

        // Locations are required only when group location targeting is allowed and a GROUP entry
        // exists. In that case the entry must carry non-null sections.locations; every other case
        // passes.
        if (isGroupLocationAllowed() && groupAudience != null) {
            return groupAudience.sections?.locations != null
        }
        return true
    }

    /**
     * A type change counts as dirty on its own. Otherwise only SPECIFIC and FOLLOWERS look
     * further, and any other type is never dirty.
     */
    fun isDirty(): Boolean {
        if (audienceTypeChanged()) return true

        return when (audienceTypeOrNull()) {
            AudienceType.SPECIFIC -> hasAudienceDetailChanges()
            // A FOLLOWERS audience is dirty when at least one user has hasAlreadySelected false.
            AudienceType.FOLLOWERS -> hasUnselectedUser()
            else -> false
        }
    }

    /**
     * With no baseline, this is true whenever the current type is non-null.
     */
    private fun audienceTypeChanged(): Boolean {
        val original = originalAudience?.type
        return original != audienceTypeOrNull()
    }

    private fun hasAudienceDetailChanges(): Boolean {
        return ageRangesChanged() || gendersChanged() || locationsChanged() || interestsChanged()
    }

    private fun hasUnselectedUser(): Boolean {
        val find = currentAudience()?.users?.find { user ->
            !user.hasAlreadySelected
        }
        return find != null
    }

    /**
     * With no baseline this reports no change. A missing current audience is compared as an empty
     * list, using ListDiff.areSame.
     */
    private fun ageRangesChanged(): Boolean {
        val original = originalAudience?.ageRange ?: return false
        val changed = currentAudience()?.ageRange ?: emptyList()
        return !ListDiff.areSame(original, changed)
    }

    private fun gendersChanged(): Boolean {
        val original = originalAudience?.genders ?: return false
        val changed = currentAudience()?.genders ?: emptyList()
        return !ListDiff.areSame(original, changed)
    }

    private fun locationsChanged(): Boolean {
        val original = originalAudience?.locations ?: return false
        val changed = currentAudience()?.locations ?: emptyList()
        return !ListDiff.areSame(original, changed)
    }

    private fun interestsChanged(): Boolean {
        val original = originalAudience?.interests ?: return false
        val changed = currentAudience()?.interests ?: emptyList()
        return !ListDiff.areSame(original, changed)
    }

    /**
     * True only when a current ButtonConfig exists, provides a location-targeting value, and that
     * value parses to ShowIconPolicy.ALLOW. A missing link anywhere yields false.
     */
    fun isGroupLocationAllowed(): Boolean {
        val groupLocationAllowed = ButtonConfig.current()
                ?.locationTargeting()
                ?.let { parseShowIconPolicy(it) } == ShowIconPolicy.ALLOW
        return groupLocationAllowed
    }

    /**
     * Uses the same ALLOW rule as isGroupLocationAllowed, applied to the group-targeting value.
     */
    fun isGroupAudienceAllowed(): Boolean {
        return ButtonConfig.current()
                ?.groupTargeting()
                ?.let { parseShowIconPolicy(it) } == ShowIconPolicy.ALLOW
    }

    /**
     * Uses the same ALLOW rule, applied to the user-targeting value.
     */
    fun isUserAudienceAllowed(): Boolean {
        return ButtonConfig.current()
                ?.userTargeting()
                ?.let { parseShowIconPolicy(it) } == ShowIconPolicy.ALLOW
    }

    fun isActive(): Boolean {
        return toStatus(currentCampaign()?.status) == CampaignStatus.Active
    }

    fun isFromEdit(): Boolean {
        return currentCampaign()?.fromEdit ?: false
    }

    /**
     * Both checks are needed: fromEdit says the campaign came from edit, and isExisting separates
     * existing campaigns from new ones.
     */
    fun isExistingEdit(): Boolean {
        return isFromEdit() && currentCampaign()?.isExisting == true
    }

    fun isNewCampaignEdit(): Boolean {
        return isFromEdit() && currentCampaign()?.isNotExisting == true
    }

    fun fromEditTargetAudience(): Boolean {
        return currentCampaign()?.fromEditTargetAudience ?: false
    }

    /**
     * False when the campaign, its statusRemarks or a matching section is missing.
     */
    fun hasTargetAudienceRemark() =
        currentCampaign()?.statusRemarks?.isStatusSection(GoldenGem.SectionType.TARGET_AUDIENCES) == true

    /**
     * Campaigns that are live, under review or paused (by the user or the system) are locked;
     * every other status, including an unknown one, is editable.
     */
    fun isEditable() = when (toStatus(currentCampaign()?.status)) {
        CampaignStatus.Active,
        CampaignStatus.InReview,
        CampaignStatus.Paused,
        CampaignStatus.PausedSystem -> false
        else -> true
    }

    /**
     * Any type other than FOLLOWERS may always use auto or group. A FOLLOWERS audience may do so
     * only while the campaign is in one of the four early statuses listed below.
     */
    fun canUseAutoOrGroupAudience(): Boolean {
        if (audienceTypeOrNull() != AudienceType.FOLLOWERS) return true

        val campaignStatus = toStatus(currentCampaign()?.status)

        return when(campaignStatus) {
            CampaignStatus.Draft,
            CampaignStatus.Rejected,
            CampaignStatus.CreateAds,
            CampaignStatus.InReviewFromDraft -> true
            else -> false
        }
    }

    /**
     * Disposing of pending requests stops their callbacks from posting to LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * The first emission happens at once and synchronously: the cache, or the defaults when the
     * cache is empty. The network result may replace it later.
     */
    fun loadTargetAudiences() {
        val defaults = TargetAudienceDefaults.getDefaults(getApplication<Application>())
        val cached = TargetAudienceProvider(getApplication<Application>())
                .getTargetAudiences()
        // For example, an empty cache shows the defaults, and that same list is then the one
        // applyLoaded compares against.
        val targetAudiences = cached.ifEmpty { defaults }
        targetAudiencesLive.value = Resource(filterTargetAudiences(targetAudiences.toMutableList()))

        // Work runs on an io thread and both callbacks run on the main thread. On error the
        // defaults are shown, even when the cached list was displayed first.
        goldenGemRepository.getTargetAudiences(getApplication<Application>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ list: List<TargetAudiences> ->

                    applyLoaded(targetAudiences, list)

                }, { t: Throwable ->

                    applyError(defaults, t)

                })
                .addTo(disposables)
    }

    /**
     * Reads the mapped LiveData values rather than the audience itself.
     */
    fun updateCampaign(campaign: Campaign) {

        val interests = interestsMapped.value

        val genders = gendersMapped.value

        val ageRanges = ageRangesMapped.value

        val locations = locationsMapped.value

        // An empty user list is sent as null rather than as an empty network list.
        val usersNetwork = usersMapped.value?.let { users ->
            if (users.isNotEmpty()) {
                toNetworkUsers(users)
            } else {
                null
            }
        }

        // Callbacks use postValue, so they may run on any thread. Success emits the campaign id
        // with the response status; failure emits a null payload carrying the throwable.
        goldenGemRepository.updateCampaign(campaign,
                usersNetwork,
                genders,
                ageRanges,
                interests,
                locations)
                .withDelay()
                .subscribeBy(onError = { t: Throwable ->
                    AppLog.error(TAG, "Failure :: ${t.localizedMessage}", t)
                    navigationEventLive.postValue(Resource(null, throwable = t))

                }, onSuccess = { response: UpdateCampaignResponse ->
                    navigationEventLive.postValue(Resource(campaign.id, response.meta?.status))
                })
                .addTo(disposables)
    }

    /**
     * The first parameter is the list already shown. The network list is posted only when it
     * differs, so an unchanged result causes no extra emission. The comparison uses the unfiltered
     * lists.
     */
    private fun applyLoaded(defaults: List<TargetAudiences>, list: List<TargetAudiences>) {
        val areContentTheSame = ListDiff.areSame(defaults, list)
        if (!areContentTheSame) {
            AppLog.debug(TAG, "areContentTheSame.not() == ${areContentTheSame.not()}")

            val loaded = filterTargetAudiences(list.toMutableList())

            targetAudiencesLive.postValue(Resource(loaded))
        }
    }

    /**
     * Shows the defaults after filtering them with the current configuration and campaign state.
     */
    private fun applyError(defaults: List<TargetAudiences>, t: Throwable) {
        targetAudiencesLive.postValue(Resource(filterTargetAudiences(defaults.toMutableList())))

        AppLog.error(GoldenGemAdTransactionViewModel.TAG, "TargetAudience Error ${t.localizedMessage}", t)
    }

    // Drops the audience options that the current configuration or campaign state does not allow
    private fun filterTargetAudiences(targetAudiences: MutableList<TargetAudiences>): MutableList<TargetAudiences> {
        if (isGroupAudienceAllowed().not()) {
            targetAudiences.removeAll { audiences: TargetAudiences ->
                audiences.audienceType == TargetAudienceType.GROUP.name
            }
        }

        if (isUserAudienceAllowed().not()) {
            targetAudiences.removeAll { audiences: TargetAudiences ->
                audiences.audienceType == TargetAudienceType.USER.name
            }
        }

        // The rules are checked at call time, against the current configuration and status. GROUP
        // can be removed by two rules. For example, a FOLLOWERS audience on an Active campaign
        // loses both AUTO and GROUP here. The list is changed in place and also returned.
        if (canUseAutoOrGroupAudience().not()) {
            targetAudiences.removeAll { audiences: TargetAudiences ->
                (audiences.audienceType == TargetAudienceType.AUTO.name) ||
                        (audiences.audienceType == TargetAudienceType.GROUP.name)
            }
        }

        return targetAudiences
    }

    /**
     * The helpers below only read one field each; they supply the bodies of the
     * Transformations.map calls.
     */
    companion object {
        private const val TAG = "CampaignAudienceViewModel"

        private fun audienceTypeOf(campaignAudience: CampaignAudience): AudienceType? {
            val type = campaignAudience.type

            return type
        }

        private fun locationsOf(campaignAudience: CampaignAudience): List<Location> {
            val locations = campaignAudience.locations

            return locations
        }

        private fun interestsOf(campaignAudience: CampaignAudience): List<Interest> {
            val interests = campaignAudience.interests

            return interests
        }

        private fun gendersOf(campaignAudience: CampaignAudience): List<Gender> {
            val genders = campaignAudience.genders

            return genders
        }

        private fun ageRangesOf(campaignAudience: CampaignAudience): List<AgeRange> {
            val ranges = campaignAudience.ageRange

            return ranges
        }

        private fun usersOf(campaignAudience: CampaignAudience): List<User> {
            val users = campaignAudience.users

            return users
        }
    }
}
