package o

import java.io.IOException
import retrofit2.Response

/**
 * A result is either data with a null message, or a null data with a message. isSuccessful depends
 * only on the stored code.
 */
class ApiResult<T> {
    private val code: Int
    val data: T?
    val message: String?

    constructor(response: Response<T>) {
        code = response.code()
        if (response.isSuccessful) {
            data = response.body()
            message = null
        } else {
            data = null
            // The error body can be consumed only once, so a read failure is logged and treated as
            // no body.
            val body = if (response.errorBody() != null) {
                try {
                    response.errorBody()!!.string()
                } catch (e: IOException) {
                    logError(e, "error while parsing response")
                    null
                }
            } else {
                null
            }
            message = body.let {
                // A blank body (whitespace and control chars ≤ ' ') falls back to
                // response.message() as the message.
                if (it == null || it.trim { ch -> ch <= ' ' }.isEmpty()) {
                    response.message()
                } else {
                    it
                }
            }
        }
    }

    constructor(error: Throwable) {
        // Thrown errors are reported as code 500, so isSuccessful is always false for them. The
        // message falls back to the exception's class name.
        code = 500
        data = null
        message = error.message ?: error::class.simpleName
    }

    /** [isSuccessful] under the property names the callers read. */
    @get:JvmName("isSuccessValue")
    val isSuccess: Boolean get() = isSuccessful()

    fun isSuccess(): Boolean = isSuccessful()

    @get:JvmName("successValue")
    val success: Boolean get() = isSuccessful()

    /** [message] as retrofit's Response names it. */
    fun message(): String? = message

    @get:JvmName("isSuccessfulValue")
    val isSuccessful: Boolean get() = isSuccessful()

    /** [data] and [message] under the names a response's reader gives them. */
    val body: T? get() = data

    val errorMessage: String? get() = message

    /** The HTTP code (500 for a thrown error), as retrofit's Response names it. */
    fun code(): Int = code

    /** The data, under retrofit's name for a response's body. */
    fun body(): T? = data

    fun isSuccessful(): Boolean {
        // Only codes from 200 to 299 inclusive count as success. For example, 204 passes and 304
        // does not.
        return code in 200..299
    }
}
