package o

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belsarel.R

/** Navigation actions with no arguments. */
object EmailPreviewFragmentDirections {
    @JvmStatic
    fun actionEditEmail(): NavDirections = ActionOnlyNavDirections(R.id.actionEditEmail)
}
