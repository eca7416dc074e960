package app

/**
 * The outcome of a log-in: Success, or Failure with the server's message or code when it gave one.
 */
sealed class LoginResult {

    data class Success(val loggedIn: Boolean) : LoginResult()

    data class Failure(val message: String? = null, val code: String = "") : LoginResult()
}
