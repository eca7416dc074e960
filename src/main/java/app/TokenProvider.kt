package app

import java.io.IOException

/**
 * Hands out the access token the requests carry, and what the last refresh of it answered.
 */
interface TokenProvider {
    @Throws(IOException::class)
    fun getAccessToken(): String?

    fun getStatusCode(): Int

    fun getStatusMessage(): String
}
