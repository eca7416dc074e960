package o

import androidx.fragment.app.Fragment

/**
 * Wraps a fixed fragment as a no-argument function returning it.
 */
internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
