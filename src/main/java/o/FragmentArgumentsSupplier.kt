/*
 * Returns the fragment's arguments on each call, throwing IllegalStateException when they are
 * null.
 */
package o

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsSupplier(private val fragment: Fragment) :
    () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
