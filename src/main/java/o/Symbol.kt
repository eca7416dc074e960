/*
 * Wraps a string so that toString returns exactly that string.
 */
package o

class Symbol(private val symbol: String) {
    override fun toString(): String {
        return symbol
    }
}
