package o

/**
 * Implementations must report their arity through this property.
 */
interface ChainReference<R> : Invokable<R> {
    val arity: Int
}
