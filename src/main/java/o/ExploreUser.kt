/*
 * Wraps a user's info, an optional campaign and a VIP flag as an Explorable, derives the user's
 * verification level from them, and serializes itself to JSON with Gson.
 */
package o

import com.google.gson.Gson
import com.belsarel.commons.model.UserInfo

class ExploreUser(
        var userInfo: UserInfo = UserInfo(),
        var campaign: Campaign? = null,
        private var isVip: Boolean = false) :
        Explorable {

    val layout: VerificationLevel
        get() {
            // Branches are checked in order: an unverified user gets NONE even when isVip is true,
            // and a verified VIP gets VIP even if also a merchant.
            return when {
                !userInfo.isVerified -> VerificationLevel.NONE

                this.isVip -> VerificationLevel.VIP

                userInfo.isMerchant -> VerificationLevel.MERCHANT

                !userInfo.isMerchant -> VerificationLevel.REGULAR

                else -> VerificationLevel.NONE
            }
        }

    override fun toJsonString(): String {
        // Gson serializes backing fields, including the private isVip; layout has no backing
        // field, so it is left out of the JSON.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreUser) return false

        if (userInfo != other.userInfo) return false
        if (campaign != other.campaign) return false
        return isVip == other.isVip

    }

    override fun hashCode(): Int {
        var result = userInfo.hashCode()
        // A null campaign hashes as 0, matching equals, which treats two null campaigns as equal.
        result = 31 * result + (campaign?.hashCode() ?: 0)
        result = 31 * result + (if (isVip) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ExploreUser(userInfo=$userInfo, campaign=$campaign, isVip=$isVip)"
    }


}
