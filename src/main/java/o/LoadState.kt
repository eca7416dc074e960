package o

/** Where a paged list's load stands: the first page running, a later page running, done, empty or failed. */
enum class LoadState {
    INITIAL_RUNNING,
    RUNNING,
    SUCCESS,
    EMPTY,
    FAILED
}
