package o

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belsarel.campaigns.datamodel.Campaign

/** The insufficient-funds screen's navigation argument: the campaign whose budget the balance can't cover ("campaign", required). */
class InsufficientFundsArgs(val campaign: Campaign) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InsufficientFundsArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            val campaign = bundle.getParcelable<Campaign>("campaign")
                ?: throw IllegalArgumentException("Required argument \"campaign\" is missing or null")
            return InsufficientFundsArgs(campaign)
        }
    }
}
