/*
 * Gives Java callers a static pairOf that builds a Kotlin Pair.
 */
package core

object Pairs {
    @JvmStatic
    fun <A, B> pairOf(
        first: A,
        second: B
    ): Pair<A, B> {
        return Pair(first, second)
    }
}
