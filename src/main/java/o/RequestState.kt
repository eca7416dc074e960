package o

/**
 * Lifecycle of a request: idle, in flight, then success or error.
 */
enum class RequestState {
    IDLE,
    RUNNING,
    SUCCESS,
    ERROR
}
