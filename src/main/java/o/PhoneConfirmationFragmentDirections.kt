/*
 * Hands out this screen's two NavDirections, each forwarded unchanged to NavActions.
 */
package o

import androidx.navigation.NavDirections

internal object PhoneConfirmationFragmentDirections {
    @JvmStatic
    fun actionOne(): NavDirections = NavActions.actionOne()

    @JvmStatic
    fun actionTwo(): NavDirections = NavActions.actionTwo()
}
