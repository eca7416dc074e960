package o

import androidx.fragment.app.activityViewModels

/**
 * Any `ViewModel`s used by this `[Fragment]` are scoped to the containing `[Activity]`.
 */
class ActivityScopedFragment : BaseFragment() {

    /**
     * Shared with every fragment in the same activity, so state survives this fragment's view.
     */
    val sharedViewModel: SharedViewModel by activityViewModels()

    override fun getViewModel(): BaseViewModel = sharedViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
