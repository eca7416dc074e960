package o

import androidx.navigation.fragment.findNavController

/**
 * Navigates to one of two destinations depending on the view model's verified state.
 */
internal class NavigateNextAction(private val owner: OtpVerificationFragment) :
    () -> Unit {
    /**
     * The verified state is read at call time, not when this action is created.
     */
    override fun invoke() {
        owner.findNavController().navigate(
            if (owner.viewModel.isVerified())
                OtpVerificationFragmentDirections.actionVerified()
            else
                OtpVerificationFragmentDirections.actionUnverified()
        )
    }
}
