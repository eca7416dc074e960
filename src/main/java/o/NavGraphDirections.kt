package o

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belsarel.R

/** Navigation actions with no arguments. */
object NavGraphDirections {
    @JvmStatic
    fun actionToSuccess(): NavDirections = ActionOnlyNavDirections(R.id.actionToSuccess)

    @JvmStatic
    fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.actionToHome)

    @JvmStatic
    fun firstDirections(): NavDirections = ActionOnlyNavDirections(R.id.actionFirst)

    @JvmStatic
    fun secondDirections(): NavDirections = ActionOnlyNavDirections(R.id.actionSecond)
}
