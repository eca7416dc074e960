package o

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belsarel.R

/** Navigation actions with no arguments. */
object NavActions {
    @JvmStatic
    fun actionOne(): NavDirections = ActionOnlyNavDirections(R.id.actionOne)

    @JvmStatic
    fun actionTwo(): NavDirections = ActionOnlyNavDirections(R.id.actionTwo)
}
