package app

/**
 * A repository's answer as the view models read it: the data, whether the call succeeded and the
 * failure, if any.
 */
data class Resource<T>(
    val data: T? = null,
    val success: Boolean = true,
    val throwable: Throwable? = null
)
