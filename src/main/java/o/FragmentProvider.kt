package o

import androidx.fragment.app.Fragment

/** Supplies the given fragment itself. */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    fun getFragment(): Fragment {
        return fragment
    }

    /**
     * Always returns the same instance passed in, with no lookup.
     */
    override fun invoke() = fragment
}
