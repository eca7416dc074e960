/*
 * A mutable set base whose size is recomputed by computeSize on every read.
 */
package o

import java.util.AbstractSet

abstract class AbstractSizedSet<E> : AbstractSet<E>(), MutableSet<E> {
    abstract fun computeSize(): Int

    final override val size: Int
        get() = computeSize()
}
