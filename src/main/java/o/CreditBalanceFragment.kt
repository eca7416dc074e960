/*
 * Gives the base fragment, through provideViewModel, a CreditBalanceViewModel scoped to the host
 * activity, so sibling fragments share it.
 */
package o

import androidx.fragment.app.activityViewModels

class CreditBalanceFragment(
    refreshAdCreditBalanceListener: RefreshAdCreditBalanceListener
) : BaseAdCreditBalanceFragment(refreshAdCreditBalanceListener) {
    val viewModel by activityViewModels<CreditBalanceViewModel>()

    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }
}
