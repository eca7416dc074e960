package o

import androidx.fragment.app.createViewModelLazy

/**
 * Fragment whose view model is scoped to its host activity.
 */
class ViewModelFragment(
        refreshAdCreditBalanceListener: ScreenHost
) : BaseFragment(refreshAdCreditBalanceListener) {
    /**
     * The view model comes from the activity's store, so fragments of the same activity share one
     * instance and it outlives this fragment's view.
     */
    val viewModel: HostViewModel by createViewModelLazy(HostViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })

    override fun viewModelBase(): BaseViewModel {
        return viewModel
    }

}
