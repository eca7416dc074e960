/*
 * Wraps a sequence so that iteration yields elements only while they match the predicate, ending
 * at the first one that does not. Each iterator looks one element ahead: hasNext pulls and tests
 * the next element, and next hands it out and resets the state. For 2, 4, 5, 6 with an even test,
 * it yields 2 and 4.
 */
package o

internal class FilteredSequence<T>(
  private val sequence: Sequence<T>,
  private val predicate: (T) -> Boolean,
) : Sequence<T> {
  override fun iterator(): Iterator<T> = object : Iterator<T> {
    private val iterator = sequence.iterator()
    // -1 means unknown, 0 means done, 1 means next was set
    private var state = -1
    private var nextItem: T? = null

    // Stops at the first element that does not match the predicate
    private fun calcNext() {
      if (iterator.hasNext()) {
        val item = iterator.next()
        if (predicate(item)) {
          nextItem = item
          state = 1
          return
        }
      }
      state = 0
    }

    override fun next(): T {
      if (state == -1)
        calcNext()
      if (state == 0)
        throw NoSuchElementException()
      val result = nextItem
      nextItem = null
      state = -1
      @Suppress("UNCHECKED_CAST")
      return result as T
    }

    override fun hasNext(): Boolean {
      if (state == -1)
        calcNext()
      return state == 1
    }
  }
}
