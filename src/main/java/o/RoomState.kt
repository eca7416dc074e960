/*
 * Immutable room snapshot, defaulting to STATUS_NONE with no room, host or viewer info.
 */
package o

data class RoomState(
    val status: RoomStatus = RoomStatus.STATUS_NONE,
    val roomInfo: RoomInfo? = null,
    val hostInfo: HostInfo? = null,
    val viewerInfo: ViewerInfo? = null
)
