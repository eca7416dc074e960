package o

import androidx.fragment.app.Fragment

/**
 * Supplies a fixed fragment as a function, for lazy owner lookups.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
