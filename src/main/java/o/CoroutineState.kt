/*
 * Lists three states: suspended, not yet decided, and already resumed.
 */
package o

enum class CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
