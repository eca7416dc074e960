package o

import android.os.Bundle
import androidx.navigation.NavArgs
import app.CampaignSettings
import com.belsarel.campaigns.datamodel.Campaign

typealias PrivacyFragmentDirections = CampaignPrivacyFragmentDirections

/** A campaign setting's state as the privacy screen names it. */
typealias FollowersState = IconVisibility

fun followersStateOf(state: String): FollowersState? = state.toFeatureVisibility()

/** The campaign settings the privacy screen follows (none until they are set). */
object PendingAction {
    fun current(): CampaignSettings? = RemoteConfig.campaignSettings
}

/** Whether an ad may be kept to the poster's followers. */
fun CampaignSettings.followersState(): String = privateVisibility

class PrivacyFragmentArgs(val campaign: Campaign) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyFragmentArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            return PrivacyFragmentArgs(requireNotNull(bundle.getParcelable("campaign")) { "Required argument \"campaign\" is missing" })
        }
    }
}
