package o

/**
 * A multi-guest room: its id, the stream's slug, how many seats it has and its type.
 */
data class RoomInfo(
    val id: String,
    val slug: String = "",
    val maxSeats: Int = 0,
    val roomType: Int = 0
)
