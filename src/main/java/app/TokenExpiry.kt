package app

import com.auth0.android.jwt.JWT
import java.util.Calendar
import java.util.Date

/**
 * The expiry ("exp" claim) of a decoded token; a token without one (or that didn't decode) counts
 * as expired since the epoch.
 */
class TokenExpiry(private val claims: JWT?, private val date: Date = claims?.expiresAt ?: Date(0)) {

    fun toDate(): Date = date

    /** The expiry moved [days] earlier: the moment from which the token is expiring soon. */
    fun shiftDays(days: Int): TokenExpiry {
        val calendar = Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_YEAR, -days)
        }
        return TokenExpiry(claims, calendar.time)
    }
}
