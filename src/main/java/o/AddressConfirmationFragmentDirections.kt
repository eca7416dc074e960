package o

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belsarel.R

/** Navigation actions with no arguments. */
object AddressConfirmationFragmentDirections {
    @JvmStatic
    fun actionInitialSetupDone(): NavDirections = ActionOnlyNavDirections(R.id.actionInitialSetupDone)

    @JvmStatic
    fun actionAddressSaved(): NavDirections = ActionOnlyNavDirections(R.id.actionAddressSaved)
}
