/*
 * Gives a user record value semantics: equality, hash code and text form all use the identifier,
 * username and account type.
 */
package app

class AnalyticsUser(val userId: String, val username: String, private val accountType: AccountType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AnalyticsUser) {
            return false
        }
        if (userId != other.userId || username != other.username || accountType != other.accountType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes the fields as (a*31 + b)*31 + c, so objects equal under equals always get the same
        // hash.
        return (userId.hashCode() * 31 + username.hashCode()) * 31 + accountType.hashCode()
    }

    override fun toString(): String {
        return "AnalyticsUser(userId=$userId, username=$username, accountType=$accountType)"
    }
}
