package o

/**
 * The view models' state as their screens observe it: the data, whether the call succeeded, its
 * message and the failure, if any. Data alone counts as a success.
 */
class Resource<T>(
    val data: T?,
    val status: Boolean? = true,
    val message: String? = null,
    val error: Throwable? = null
) {
    /** A failed call's state: no data, and the failure. */
    constructor(data: T?, throwable: Throwable?) : this(data, false, error = throwable)

    /** Whether the call has finished (a state with no status is still loading). */
    val isComplete: Boolean get() = status != null

    /** A finished, successful call that brought data. */
    val hasData: Boolean get() = status == true && data != null
}
