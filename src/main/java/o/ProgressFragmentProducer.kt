package o

import androidx.fragment.app.Fragment

/**
 * Returns the same given fragment each time it is invoked.
 */
internal class ProgressFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
