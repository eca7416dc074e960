package o

/** The signed-in session whose access token the shop's upload and wallet calls send as their bearer. */
object AuthProvider {
    val session: SessionStore get() = SessionStore()
}
