@file:JvmName("SortedArraySearch")

package o

/**
 * Binary search for searching an item in specific sub array. The range is [fromIndex, toIndex)
 *
 * @return the index of the search result in the array.If it is negative,
 * it is (-(*insertion point*) - 1)
 */
fun binarySearch(
  array: IntArray, key: Int, fromIndex: Int,
  toIndex: Int
): Int {
  var fromIndex = fromIndex
  var toIndex = toIndex
  // The search works on an inclusive upper bound, so [fromIndex, toIndex) becomes [fromIndex,
  // toIndex - 1].
  toIndex--
  while (fromIndex <= toIndex) {
    // `ushr` binds looser than `+`, so this is (from + to) >>> 1. An unsigned shift keeps the
    // midpoint non-negative even if the sum overflows Int.
    val mid = fromIndex + toIndex ushr 1
    val midValue = array[mid]
    if (midValue < key) {
      fromIndex = mid + 1
    } else if (midValue > key) {
      toIndex = mid - 1
    } else {
      return mid // key found
    }
  }
  return -(fromIndex + 1) // key not found.
}

fun binarySearch(segment: Segment, key: Int): Int {
  // Searches for key + 1 in the offsets, over indices [0, segments().size).
  val result = binarySearch(
    segment.offsets(), key + 1, 0, segment.segments().size
  )
  // inv() maps a miss back to its insertion point. For example, -3 becomes 2. A hit is returned as
  // is.
  return if (result < 0) result.inv() else result
}
