/*
 * Navigates from the phone verification screen to the edit-done or add-done destination, chosen by
 * the fragment's isEditMode argument.
 */
package o

import androidx.navigation.fragment.findNavController

internal class NavigateToNextRunnable(private val fragment: PhoneVerificationFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            if (fragment.args.isEditMode) PhoneVerificationDirections.actionEditDone()
            else PhoneVerificationDirections.actionAddDone()
        )
    }
}
