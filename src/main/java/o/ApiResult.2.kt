/*
 * An API outcome: a success flag, or an error with a message and a code.
 */
package o

sealed class ApiResult {
    data class Success(val status: Boolean = false): ApiResult()
    data class Error(val message: String? = null, val code: String = ""): ApiResult()
}
