package app

/**
 * A source of comparable values; ComparableFilter adds the test of a single value.
 */
interface ComparableSource<T : Comparable<T>>
