/*
 * A single shared no-argument callback that does nothing, for places that need some action.
 */
package o

import kotlin.jvm.internal.Lambda

internal object UnitFunction : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        // Does nothing.
    }
}
