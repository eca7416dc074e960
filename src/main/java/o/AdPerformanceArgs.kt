package o

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belsarel.campaigns.datamodel.Campaign

/** The ad performance screen's navigation argument: the ad whose performance it shows ("campaign", required). */
class AdPerformanceArgs(val campaign: Campaign) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdPerformanceArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            val campaign = bundle.getParcelable<Campaign>("campaign")
                ?: throw IllegalArgumentException("Required argument \"campaign\" is missing or null")
            return AdPerformanceArgs(campaign)
        }
    }
}
