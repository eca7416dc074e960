package o

/**
 * Returns an [Iterator] for iterating over the elements of the specified array.
 */
fun <T> Array<out T>.iterator(): Iterator<T> = ArrayIterator(this)
