package o

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import app.CampaignSettings
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignPoster

typealias FragmentCampaignPosterPickBinding = CampaignPosterBaseBinding

/** A campaign setting's state as the poster chooser names it. */
typealias FeatureVisibility = IconVisibility

fun String.toFeatureVisibility(): FeatureVisibility? = FeatureVisibility.values().firstOrNull { it.name == this }

/** The poster a poster name gives (ignoring case); unknown names give none. */
fun campaignPosterOf(name: String?): CampaignPoster? = CampaignPoster.values().firstOrNull { it.typeName.equals(name, true) }

/** The campaign settings' switches for the posters (none until the settings are set). */
object CampaignFeatures {
    fun posterVisibility(): CampaignSettings? = RemoteConfig.campaignSettings
}

fun CampaignSettings.billboard(): String = posterBillboardVisibility
fun CampaignSettings.carousel(): String = posterCarouselVisibility
fun CampaignSettings.regular(): String = posterRegularVisibility

/** A host that follows the campaign flow's steps as each one shows. */
interface CampaignFlowHost {
    fun onStepShown()
}

class CampaignPosterPickFragmentArgs(val campaign: Campaign, val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignPosterPickFragmentArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            return CampaignPosterPickFragmentArgs(
                requireNotNull(bundle.getParcelable("campaign")) { "Required argument \"campaign\" is missing" },
                requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" }
            )
        }
    }
}

/** The chosen poster goes on to the ad's basic details (the poster picker's action under its other name). */
object CampaignPosterPickFragmentDirections {
    fun actionCampaignPosterPick(campaign: Campaign, title: String): NavDirections =
        CampaignPosterPickerFragmentDirections.actionCampaignPosterPickerToBasic(campaign, title)
}
