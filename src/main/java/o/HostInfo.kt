/*
 * Holds a host's numeric id, login and display names, and an avatar URL that may be absent.
 */
package o

data class HostInfo(
    val userId: Int,
    val username: String,
    val userDisplay: String,
    val avatarUrl: String?
)
