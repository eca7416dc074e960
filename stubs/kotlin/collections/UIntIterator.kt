// Stand-in for the stdlib's kotlin.collections.UIntIterator, gone from the 1.7 stdlib (o.UIntArray iterates with it).
package kotlin.collections

/**
 * An iterator over [UInt]s; subclasses give each element through [nextUInt].
 */
abstract class UIntIterator : Iterator<UInt> {
    final override fun next(): UInt = nextUInt()

    abstract fun nextUInt(): UInt
}
