package app

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

/**
 * Reads a JWT's claims; a token that doesn't decode has none.
 */
object TokenDecoder {
    fun decode(token: String): JWT? =
        try {
            JWT(token)
        } catch (e: DecodeException) {
            null
        }
}
