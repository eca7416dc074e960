package o

/**
 * Iterator over floats that hands each one out through SuppressLint() (the stdlib's FloatIterator
 * under the names FloatArrayIterator uses).
 */
abstract class isInPool : Iterator<Float> {
    final override fun next(): Float = SuppressLint()

    abstract fun SuppressLint(): Float
}
