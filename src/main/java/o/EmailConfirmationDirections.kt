/*
 * Exposes the success and home navigation actions, each delegated unchanged to NavGraphDirections.
 */
package o

import androidx.navigation.NavDirections

object EmailConfirmationDirections {
    @JvmStatic
    fun actionToSuccess(): NavDirections = NavGraphDirections.actionToSuccess()
    @JvmStatic
    fun actionToHome(): NavDirections = NavGraphDirections.actionToHome()
}
