package common

import android.content.Context
import o.regionCodeFor

/* What the top gold diggers' view model names in this package. */

typealias TopGoldDiggersRepository = o.GoldenGemRankingRepositoryImpl

typealias UserSession = o.UserSession

object CountryCodeResolver {
    /** The region of the phone number ("63..." gives "PH"), or null. */
    fun fromPhoneNumber(context: Context, phoneNumber: String): String? = context.regionCodeFor(phoneNumber)
}
