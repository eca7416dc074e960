/*
 * Generic Function subtype that also exposes a read-only arity count.
 */
package o

interface ChainReference<R> : Function<R> {
    val arity: Int
}
