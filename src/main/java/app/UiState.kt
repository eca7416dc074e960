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
)
