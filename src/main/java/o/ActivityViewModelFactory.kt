/*
 * Lazily supplies the host activity's default view model factory, so a fragment can create
 * activity-scoped view models.
 */
package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
