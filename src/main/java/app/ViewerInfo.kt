/*
 * Holds one viewer's identity and avatar; two instances with the same userId are equal even when
 * names or avatars differ.
 */
package app

data class ViewerInfo(
    val userId: Int,
    val username: String,
    val userDisplay: String,
    val avatarUrl: String?,
) {
    // Compare by userId only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ViewerInfo
        return userId == other.userId
    }

    override fun hashCode(): Int {
        return userId
    }
}
