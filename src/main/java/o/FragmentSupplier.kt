package o

import androidx.fragment.app.Fragment

/** Supplies the given fragment itself. */
class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    /**
     * Always returns the same instance passed in, with no lookup.
     */
    override fun invoke() = fragment
}
