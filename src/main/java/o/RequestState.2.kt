package o

/**
 * INITIAL_RUNNING is a separate state from RUNNING, so a first load can be told apart from later
 * ones.
 */
enum class RequestState {
    INITIAL_RUNNING, RUNNING, SUCCESS, FAILED
}
