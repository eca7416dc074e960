package common

/**
 * A guest of a multi-guest room and the seat it takes.
 */
data class GuestInfo(
    val userId: Int,
    val username: String,
    val avatarUrl: String?,
    val displayName: String,
    var position: Int = 0
) {
    /** The seat the host picked for the guest before inviting it. */
    fun assignSeat(seat: Int) {
        position = seat
    }
}
