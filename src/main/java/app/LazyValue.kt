/*
 * Holds a value that may be computed on demand and reports whether it has been computed yet.
 */
package app

interface LazyValue<out T> {

    val value: T

    fun isInitialized(): Boolean
}
