package common

/**
 * A guest of a multi-guest room and the seat it takes.
 */
data class GuestInfo(
    val userId: Int,
    val username: String,
    val avatarUrl: String?,
    val displayName: String,
    val position: Int = 0
)
