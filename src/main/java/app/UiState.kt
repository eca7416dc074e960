package app

/**
 * What a view model hands its screen: the data, whether the call succeeded, the server's message
 * and the failure, if any.
 */
data class UiState<T>(
    val data: T? = null,
    val success: Boolean = true,
    val message: String? = null,
    val error: Throwable? = null
) {
    private var handled = false

    /** True the first time only: a state is acted on once, not again when it is delivered anew. */
    fun shouldHandle(): Boolean = !handled.also { handled = true }
}
