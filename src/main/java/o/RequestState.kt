package o

/**
 * Lifecycle of a request: idle, in flight, then success or error.
 * INITIAL_RUNNING is a separate state from RUNNING, so a first load can be told apart from later
 * ones.
 */
enum class RequestState {
    IDLE,
    INITIAL_RUNNING,
    RUNNING,
    SUCCESS,
    ERROR,
    FAILED
}
