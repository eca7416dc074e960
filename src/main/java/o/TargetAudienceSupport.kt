package o

import common.toNetworkUsers

// The target-audience pieces (o/TargetAudienceMappers.kt, the audience screens) that stand under other names.

/** Who an audience reaches: chosen automatically, a group, or users. */
typealias AccessType = AccessMode

/** An audience option row (o.TargetAudienceHolder): its choice and the auto section shown while it is chosen. */
typealias TargetAudienceItemBinding = CampaignTargetAudienceCertainBinding

/** What a check callback gives back: nothing. */
typealias VoidResult = Unit

/** A target audience's kind as the server names it (GROUP, USER, AUTO). */
typealias TargetAudienceType = AccessMode

/** A campaign setting's state as the audience screen parses it. */
typealias ShowIconPolicy = IconVisibility

fun parseShowIconPolicy(state: String): ShowIconPolicy = toShowIcon(state)

fun toStatus(status: String?): com.belsarel.campaigns.datamodel.CampaignStatus = getStatus(status)

/** Whether two lists hold the same elements in any order. */
object ListDiff {
    fun <T> areSame(first: List<T>, second: List<T>): Boolean = first.hasSameElements(second)
}

/** The campaign settings of the audience choices: group, location and user targeting. */
object ButtonConfig {
    fun current(): app.CampaignSettings? = RemoteConfig.campaignConfig()
}

fun app.CampaignSettings.groupTargeting(): String = targetGroupVisibility

fun app.CampaignSettings.locationTargeting(): String = targetLocationVisibility

fun app.CampaignSettings.userTargeting(): String = targetInfluencerVisibility

/** The target audiences the campaign list last saved (app.CampaignPrefs). */
class TargetAudienceProvider(context: android.content.Context) {
    private val prefs = app.CampaignPrefs(context)

    fun getTargetAudiences(): List<com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences> = prefs.getTargetAudiences()
}

/** The audiences shown before any are saved or loaded. */
object TargetAudienceDefaults {
    fun getDefaults(context: android.content.Context): List<com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences> =
        DefaultTargetAudiences.list()
}

/** A campaign's audience (its type and targeting lists); setting it keeps what the type allows. */
var com.belsarel.campaigns.datamodel.Campaign.campaignAudience: com.belsarel.campaigns.datamodel.CampaignAudience
    get() = getAudience(CommonsLib.context!!.resources)
    set(value) = setCampaignAudience(value)

fun toNetworkUsers(users: List<com.belsarel.campaigns.datamodel.User>) = users.toNetworkUsers()

/** Saves an ad's target audience (its users, genders, age ranges, interests and locations). */
fun GoldenGemRepository.updateCampaign(campaign: com.belsarel.campaigns.datamodel.Campaign,
                                       users: List<com.belsarel.campaigns.networkmodels.User>?,
                                       genders: List<com.belsarel.campaigns.datamodel.Gender>?,
                                       ageRanges: List<com.belsarel.campaigns.datamodel.AgeRange>?,
                                       interests: List<com.belsarel.campaigns.datamodel.Interest>?,
                                       locations: List<com.belsarel.campaigns.datamodel.Location>?) =
    editCampaignTargetAudience(campaign, users, genders, ageRanges, interests, locations)

/** The request run off the main thread, its answer handed back on it. */
fun <T> io.reactivex.Single<T>.withDelay(): io.reactivex.Single<T> = delayed()
