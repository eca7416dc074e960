/*
 * Holds one signed-in session's tokens and profile fields. Equality and hashing cover all six
 * constructor values, so two instances with identical fields compare equal.
 */
package app

class BeliveSessionModel(
    val accessToken: String,
    private var refreshToken: String,
    val username: String,
    val displayName: String,
    val avatarUrl: String,
    var userId: Int
) {
    /**
     * Compares every field, including the private refreshToken and the mutable userId. Changing
     * userId after the object is used as a hash key breaks lookups, because hashCode changes too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeliveSessionModel) return false

        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (username != other.username) return false
        if (displayName != other.displayName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Combines the field hashes in the same order as equals, multiplying by 31 at each step, so
     * equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeliveSessionModel(accessToken=$accessToken, refreshToken=$refreshToken, username=$username, displayName=$displayName, avatarUrl=$avatarUrl, userId=$userId)"
    }

}
