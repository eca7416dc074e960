package o

import androidx.fragment.app.Fragment

/**
 * Always returns the same fragment it was built with, for use as a lazy owner producer.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
