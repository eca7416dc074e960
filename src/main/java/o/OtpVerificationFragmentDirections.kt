package o

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belsarel.R

/** Navigation actions with no arguments. */
object OtpVerificationFragmentDirections {
    @JvmStatic
    fun actionVerified(): NavDirections = ActionOnlyNavDirections(R.id.actionVerified)

    @JvmStatic
    fun actionUnverified(): NavDirections = ActionOnlyNavDirections(R.id.actionUnverified)
}
