/*
 * Declares a function type that takes no arguments and returns an R.
 */
package o

interface NoArgFunction<R> : Function<R> {
    fun invoke(): R
}
