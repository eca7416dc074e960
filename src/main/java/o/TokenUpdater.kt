package o

/**
 * Stores the latest access and refresh tokens in [AuthSession]
 */
internal object TokenUpdater : (String?, String?) -> Unit {
    override fun invoke(token: String?, refresh: String?) {
        // A null value leaves the stored token as it is, so one token can update without the
        // other.
        token?.let { AuthSession.saveAccessToken(it) }
        refresh?.let { AuthSession.saveRefreshToken(it) }
    }
}
