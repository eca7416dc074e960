/*
 * Two-case result: a success flag, or an optional error message.
 */
package app

sealed class Outcome {
    data class Success(val status: Boolean = false): Outcome()
    data class Error(val message: String? = null): Outcome()
}
