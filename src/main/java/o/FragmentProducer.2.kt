/*
 * Returns the same fragment instance it was built with on every call.
 */
package o

import androidx.fragment.app.Fragment

class FragmentProducer<T>(private val fragment: T) : () -> T where T : Fragment {
    override fun invoke() = fragment
}
