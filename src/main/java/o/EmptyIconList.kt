package o

// Shared empty instance: iterating yields nothing and trimming returns the same instance.
private object EmptyIconList : TrimmableSequence<Nothing> {

  override fun iterator(): Iterator<Nothing> {
    return NoElementsIterator
  }

  /**
   * Trimming an empty list by any count stays empty, so no new object is made.
   */
  override fun trim(count: Int) = EmptyIconList

}
