package o

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

// The audience screen's pieces (o.AudienceFragment, o.TargetAudienceAdapter, o.TargetAudienceViewHolder) that stand
// under other names, and a few others.

/** The audience step's view model: o.CampaignAudienceViewModel. */
typealias AudienceViewModel = CampaignAudienceViewModel

/** The campaign flow's view model the screens share through the host activity. */
typealias CampaignSharedViewModel = CampaignViewModel

/** A host that follows the campaign flow's steps. */
typealias CampaignStepHost = CampaignFlowHost

/** The audience screen's layout campaign_fragment_audience. */
typealias FragmentAudienceBinding = CampaignFragmentAudienceBinding

/** The audience screen's actions (app.CampaignFragmentDirections). */
typealias AudienceFragmentDirections = app.CampaignFragmentDirections

/** The step indicator row: the campaign page indicator, its step one done, step two current, step three next. */
typealias PageIndicatorItemBinding = PageIndicatorBinding

val PageIndicatorBinding.completedStepText get() = indicatorOne
val PageIndicatorBinding.currentStepText get() = indicatorThree
val PageIndicatorBinding.currentStepLabel get() = indicatorFour
val PageIndicatorBinding.nextStepText get() = indicatorFive

/** The audience rows' chips: the tag chips. */
typealias ChipAdapter<T> = TagAdapter<T>

/** The rows of the audience list: the automatic choice, a group (its chips) and users. */
typealias AudienceListener = TargetAudienceListener
typealias ItemAudienceBinding = CampaignTargetAudienceCertainBinding
typealias AutoAudienceViewHolder = TargetAudienceHolder
typealias ItemGroupAudienceBinding = TargetAudienceBinding
typealias GroupAudienceViewHolder = TargetAudienceViewHolder
typealias ItemUserAudienceBinding = CampaignAdapterAudienceUserBinding

/** A campaign setting's state for the audience rows' chips. */
object IconVisibilityResolver {
    fun resolve(state: String): IconVisibility = toShowIcon(state)
}

/** The campaign settings of the audience rows' location and interest chips. */
object ActionButtonSource {
    fun currentButton(): app.CampaignSettings? = RemoteConfig.campaignConfig()
}

fun app.CampaignSettings.locationVisibility(): String = targetLocationVisibility

fun app.CampaignSettings.interestsVisibility(): String = targetInterestVisibility

/** What the audience screen and its rows tell each other. */
interface TargetAudienceListener {
    fun onTargetAudienceSelected(item: TargetAudiences, i: Int)
    fun onSelectUsersClicked(i: Int)
    fun onUserClicked(user: User)
    fun onGenderToggled(gender: com.belsarel.campaigns.datamodel.Gender)
    fun onAgeRangeToggled(ageRange: com.belsarel.campaigns.datamodel.AgeRange)
    fun onLocationSelected(location: com.belsarel.campaigns.datamodel.Location)
    fun onInterestToggled(interest: com.belsarel.campaigns.datamodel.Interest)
}

/** The kinds of target audience the server names. */
typealias TargetAudienceCategory = AccessMode

/** Leaving an ad's audience edit puts back the audience it had. */
fun CampaignAudienceViewModel.shouldHandleBackPress() = isFromEdit()

/** Whether the audience's location is asked for: where the settings allow location targeting. */
fun CampaignAudienceViewModel.requiresLocation() = isGroupLocationAllowed()

/** An active ad whose audience is being edited: its saved changes go to review again. */
fun CampaignAudienceViewModel.hasActiveSavedChanges() = isActive() && isFromEdit()

/** An existing ad's audience edit with changes goes on to its budget before it is saved. */
fun CampaignAudienceViewModel.shouldEditBudget() = isExistingEdit() && isDirty()

/** The location request of the audience screen. */
class LocationRequestOptions {
    val config = LocationRequestConfig()

    fun setPriority(priority: LocationPriority) { config.priority = priority }
    fun setInterval(interval: Long) { config.interval = interval }
    fun setFastestInterval(interval: Long) { config.fastestInterval = interval }
    fun setNumUpdates(count: Int) { config.numUpdates = count }
}

/** The device's location for a screen, on the app's location provider (each fix is kept as the app's location). */
class LocationHelper {
    fun createLocationLiveData(activity: Activity, options: LocationRequestOptions) = LocationUpdates(activity, options.config)

    fun isLocationEnabled(activity: Activity): Boolean {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    class LocationUpdates(activity: Activity, config: LocationRequestConfig) {
        private val provider = GoogleLocationProvider(activity).apply {
            setRequestConfig(config)
            build()
        }

        fun startLocationUpdates() = provider.startUpdates()
        fun stopLocationUpdates() = provider.stop()
        fun requestLocation() = provider.requestLastLocation()
    }
}

/** Both buttons' text colour (a colour resource). */
fun ConfirmationDialog.setButtonTextColor(color: Int) {
    positiveColor = color
    negativeColor = color
}

/** The positive button shows while it has a text: hiding it drops the text. */
fun ConfirmationDialog.setPositiveButtonVisible(visible: Boolean) {
    if (!visible) positiveButtonText = ""
}

/** A group audience row (campaign_item_group_audience): its choice and, while chosen, its gender, age, location and interest chips. */
class TargetAudienceBinding private constructor(val root: android.view.View) {
    val checkBox: android.widget.RadioButton = root.findViewById(com.belsarel.campaigns.R.id.checkBox)
    val specificSectionLinearLayout: android.widget.LinearLayout = root.findViewById(com.belsarel.campaigns.R.id.specificSectionLinearLayout)
    val genderConstraintLayout: android.view.View = root.findViewById(com.belsarel.campaigns.R.id.genderConstraintLayout)
    val genderRecycler: RecyclerView = root.findViewById(com.belsarel.campaigns.R.id.genderRecycler)
    val ageConstraintLayout: android.view.View = root.findViewById(com.belsarel.campaigns.R.id.ageConstraintLayout)
    val ageRecycler: RecyclerView = root.findViewById(com.belsarel.campaigns.R.id.ageRecycler)
    val locationConstraintLayout: android.view.View = root.findViewById(com.belsarel.campaigns.R.id.locationConstraintLayout)
    val locationRecycler: RecyclerView = root.findViewById(com.belsarel.campaigns.R.id.locationRecycler)
    val interestsConstraintLayout: android.view.View = root.findViewById(com.belsarel.campaigns.R.id.interestsConstraintLayout)
    val interestRecycler: RecyclerView = root.findViewById(com.belsarel.campaigns.R.id.interestRecycler)

    companion object {
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean) =
            TargetAudienceBinding(inflater.inflate(com.belsarel.campaigns.R.layout.campaign_item_group_audience, parent, attachToParent))
    }
}

/** The other version of the audience step (o.CampaignAudienceFragment): the same layout. */
typealias CampaignAudienceBinding = CampaignFragmentAudienceBinding

/** A campaign setting's state as the audience choices read it. */
typealias AudienceVisibility = IconVisibility

/** The audience step's chips: the tag chips (a tap hands the item on; the selected items show selected). */
typealias SelectionAdapter<T> = TagAdapter<T>

/** The picked users of the audience, a chip each (their user name); a tap hands the user on to drop it. */
class UserSelectionAdapter(onRemoveClick: (User) -> Unit) : InterestAdapter<User>(onRemoveClick, { it.userName.orEmpty() }) {
    fun submitItems(users: MutableList<User>) = submitList(users)
}

val PageIndicatorBinding.completedPage get() = indicatorOne
val PageIndicatorBinding.currentPage get() = indicatorThree
val PageIndicatorBinding.currentPageLabel get() = indicatorFour
val PageIndicatorBinding.pendingPage get() = indicatorFive

/** A new ad's audience (not an edit of one). */
val CampaignAudienceViewModel.isNewSession get() = !isFromEdit()

/** An ad being warmed up: one still in its draft-like states, where the automatic audience is offered. */
val CampaignAudienceViewModel.isWarmup get() = canUseAutoOrGroupAudience()

/** An edit of an ad's audience that can be saved. */
fun CampaignAudienceViewModel.isAudienceValid() = isFromEdit() && canContinue()

val CampaignAudienceViewModel.hasSavedChanges get() = hasActiveSavedChanges()

/** The audience options of the group audience's sections (genders, age ranges, locations, interests) as they load. */
private fun <T> CampaignAudienceViewModel.groupOptions(pick: (com.belsarel.campaigns.networkmodels.targetaudience.TargetSection) -> List<T>?) =
    androidx.lifecycle.Transformations.map(targetAudiences()) { resource ->
        resource.data?.firstOrNull { it.audienceType == AccessMode.GROUP.name }?.sections?.let(pick).orEmpty()
    }

val CampaignAudienceViewModel.genderOptions get() = groupOptions { it.genders?.values?.toGenders() }
val CampaignAudienceViewModel.ageRangeOptions get() = groupOptions { it.ageGroups?.values?.toAgeRanges() }
val CampaignAudienceViewModel.locationOptions get() = groupOptions { it.locations?.values?.toLocations() }
val CampaignAudienceViewModel.interestOptions get() = groupOptions { it.interests?.values?.toInterests() }

/** The audience step's actions (o.CampaignAudienceFragment): its location, interests and users steps, the budget and the review. */
object CampaignAudienceFragmentDirections {
    private class Action(private val actionId: Int, private val campaign: com.belsarel.campaigns.datamodel.Campaign) : androidx.navigation.NavDirections {
        override fun getActionId() = actionId
        override fun getArguments() = android.os.Bundle().apply { putParcelable("campaign", campaign) }
    }

    fun actionCampaignAudienceToLocation(campaign: com.belsarel.campaigns.datamodel.Campaign): androidx.navigation.NavDirections =
        Action(com.belsarel.campaigns.R.id.action_campaign_audience_to_location, campaign)

    fun actionCampaignAudienceToSelectInterests(campaign: com.belsarel.campaigns.datamodel.Campaign): androidx.navigation.NavDirections =
        Action(com.belsarel.campaigns.R.id.action_campaign_audience_to_select_interests, campaign)

    fun actionCampaignAudienceToUsers(campaign: com.belsarel.campaigns.datamodel.Campaign, maximumSelectedUser: Int): androidx.navigation.NavDirections =
        app.CampaignFragmentDirections.actionCampaignAudienceToSelectUsers(campaign, maximumSelectedUser)

    fun actionCampaignAudienceToBudget(campaign: com.belsarel.campaigns.datamodel.Campaign): androidx.navigation.NavDirections =
        app.CampaignFragmentDirections.actionCampaignAudienceToBudget(campaign)

    fun actionCampaignAudienceToReview(campaign: com.belsarel.campaigns.datamodel.Campaign, title: String): androidx.navigation.NavDirections =
        app.CampaignFragmentDirections.actionCampaignAudienceToSummary(campaign, title)
}

/** The feature switches' audience part: the campaign settings' targeting states (none until the settings are set). */
val FeatureFlags.Companion.instance get() = FeatureFlags()
val FeatureFlags.audienceFlags: app.CampaignSettings? get() = RemoteConfig.campaignConfig()
val app.CampaignSettings.specificStatus get() = targetGroupVisibility
val app.CampaignSettings.followersStatus get() = targetInfluencerVisibility
val app.CampaignSettings.locationStatus get() = targetLocationVisibility
val app.CampaignSettings.interestsStatus get() = targetInterestVisibility
