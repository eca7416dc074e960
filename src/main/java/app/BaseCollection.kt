/*
 * Abstract mutable collection built on java.util.AbstractCollection; subclasses must supply size.
 */
package app

import java.util.AbstractCollection

abstract class BaseCollection<E> : AbstractCollection<E>(), MutableCollection<E> {
  abstract override val size: Int
}
