/*
 * A Handle that decides, for each throwable, whether it accepts it.
 */
package o

interface ErrorFilter : Handle {
    fun accepts(throwable: Throwable): Boolean
}
