package app

/** A loaded value (null when there is none) and whether it is still loading. */
class DataState<T>(val data: T?, val loading: Boolean)
