package app

/**
 * A view model's state in the form its callers build with `status =`: the data, the server's
 * status flag, its message and the failure, if any. Files in `o` use it as
 * `import app.StatusResource as Resource`.
 */
data class StatusResource<T>(
    val data: T? = null,
    val status: Boolean? = true,
    val message: String? = null,
    val error: Throwable? = null
)
