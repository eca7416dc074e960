/*
 * Declares a callable type taking three arguments, usable with call syntax as a Kotlin Function.
 */
package o

interface TripleFunction<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
