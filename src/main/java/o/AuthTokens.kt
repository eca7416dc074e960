package o

/** Whether an access token is a live, well-formed token of the app's issuer (JwtToken). */
object AuthTokens {
    fun check(token: String): Boolean = JwtToken(token).isValid()
}
