/*
 * Wraps a one-shot result with an optional status, message and error. Every accessor marks the
 * event handled, but only getContentIfNotHandled returns null once that flag is set.
 */
package app

import com.belsarel.commons.repository.network.error.ErrorResponse
import com.belsarel.commons.repository.network.error.toApiErrorResponse

/**
 * status defaults to whether content is non-null, so Event(null) reports isSuccess as false.
 */
open class Event<T>(private val content: T?, private val status: Boolean? = content != null,
               private val message: String? = null,
               private val throwable: Throwable? = null) {

    var handled = false
        private set

    fun getContentIfNotHandled(): T? {
        return when {
            handled -> null
            else -> {
                handled = true
                content
            }
        }
    }

    val isSuccess: Boolean
        get() {
            handled = true
            return status ?: false
        }

    val messageIfNotHandled: String?
        get() {
            handled = true
            return message
        }

    fun errorResponse(): ErrorResponse {
        handled = true
        // Without a throwable this returns a default ErrorResponse rather than null.
        return throwable?.toApiErrorResponse() ?: ErrorResponse()
    }
}
