package o

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

/**
 * A token that fails to decode leaves jwt null; then isExpired reports false and isValid reports
 * false.
 */
class JwtToken(
    token: String,
    private val leewaySeconds: Long = 30L,
    private val issuer: String = BuildConfig.jwtIssuer(),
    commonLogger: CommonLogger = CommonLogger()
) {
    private var jwt: JWT? = null

    init {
        try {
            jwt = JWT(token)
        } catch (e: DecodeException) {
            commonLogger.logException(TAG, e.message, e)
        }
    }

    /**
     * Checks if the JWT has user-specific claims like username and ID.
     * @return boolean indicating if the JWT has user claims.
     */
    private fun hasUserClaims(): Boolean {
        // The id must parse as a Long, not merely be present.
        return (jwt?.claims?.get(CLAIM_USERNAME)?.asString() != null
                && jwt?.claims?.get(CLAIM_ID)?.asLong() != null)
    }

    /**
     * Checks if the JWT has standard claims like issuer, subject, etc.
     * @return boolean indicating if the JWT has standard claims.
     */
    private fun hasStandardClaims(): Boolean {
        return (jwt?.issuer != null
                && jwt?.subject != null
                && jwt?.audience != null
                && jwt?.expiresAt != null)
    }

    /**
     * Validates whether the JWT has valid user and standard claims.
     * @return boolean indicating if the JWT is well-formed.
     */
    private fun isWellFormed(): Boolean {
        return (hasUserClaims() && hasStandardClaims())
    }

    fun getUserId(): Long? {
        return jwt?.getClaim(CLAIM_ID)?.asLong()
    }

    /**
     * Validates whether the JWT is not null, not expired,
     * well-formed, and matches the expected issuer.
     * @return boolean indicating if the JWT is valid.
     */
    fun isValid(): Boolean {
        // Validity needs all three: not expired, user and standard claims present, and the
        // expected issuer.
        return !isExpired() && isWellFormed() && issuerMatches()
    }

    /**
     * Checks if the issuer in the JWT matches the expected issuer.
     *
     * @return boolean indicating if the issuer matches.
     */
    private fun issuerMatches(): Boolean {
        return jwt?.issuer == issuer
    }

    /**
     * Checks if the JWT is expired.
     *
     * @return boolean indicating if the JWT is expired.
     */
    fun isExpired(): Boolean {
        // Leeway allows clock skew; with the default of 30, a token expired 20 seconds ago still
        // counts as live.
        return jwt?.isExpired(leewaySeconds) == true
    }

    /**
     * Logs the details of the JWT.
     *
     * @param identifier an identifier for the log message (to easily identify the log).
     */
    fun logDetails(identifier: String) {
        if (jwt == null) {
            CommonLogger.log(
                TAG,
                "($identifier) jwt is empty, unable to display info"
            )
            return
        }

        CommonLogger.log(
            TAG,
            "($identifier) issuer : ${jwt?.issuer}"
        )
        CommonLogger.log(
            TAG,
            "($identifier) subject : ${jwt?.subject}"
        )
        CommonLogger.log(
            TAG,
            "($identifier) audience : ${jwt?.audience}"
        )
        CommonLogger.log(
            TAG,
            "($identifier) expiresAt : ${jwt?.expiresAt}"
        )
        CommonLogger.log(
            TAG,
            "($identifier) issuedAt : ${jwt?.issuedAt}"
        )
        CommonLogger.log(
            TAG,
            "($identifier) signature : ${jwt?.signature}"
        )
        CommonLogger.log(
            TAG,
            "($identifier) header : ${jwt?.header}"
        )
        CommonLogger.log(
            TAG,
            "($identifier) claims : ${jwt?.claims}"
        )

        // The id is logged as a string here even though getUserId reads it as a Long.
        if (jwt?.claims != null && jwt?.claims?.isNotEmpty() == true) {
            CommonLogger.log(
                TAG,
                "($identifier) userInfo Name : ${jwt?.claims?.get("name")?.asString()}"
            )
            CommonLogger.log(
                TAG,
                "($identifier) userInfo username : ${jwt?.claims?.get("username")?.asString()}"
            )
            CommonLogger.log(
                TAG,
                "($identifier) userInfo id : ${jwt?.claims?.get("id")?.asString()}"
            )
        }
    }

    companion object {
        private val TAG = "ZentraJWT"
        private const val CLAIM_USERNAME = "username"
        private const val CLAIM_ID = "id"
    }
}
