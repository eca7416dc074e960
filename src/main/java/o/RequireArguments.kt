/*
 * Returns the fragment's argument bundle, throwing IllegalStateException naming the fragment when
 * none was set.
 */
package o

import android.os.Bundle
import androidx.fragment.app.Fragment

class RequireArguments(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke() = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
