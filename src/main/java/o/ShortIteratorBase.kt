/*
 * Base for iterators that yield primitive shorts: next delegates to nextShort, and remove always
 * throws.
 */
package o

internal abstract class ShortIteratorBase : MutableIterator<Short>, Chain {

    abstract fun nextShort(): Short
    override fun next(): Short = nextShort()
    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
