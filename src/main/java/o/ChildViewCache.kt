package o

/** A suggestions row's cached entry; rows with the same key are the same row. */
interface ChildViewCache {
    val key: Any?
}
