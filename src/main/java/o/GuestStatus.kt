package o

/**
 * What happened to a guest of a multi-guest room.
 */
enum class GuestStatus {
    STATUS_NONE,
    STATUS_JOINED,
    STATUS_LEFT
}
