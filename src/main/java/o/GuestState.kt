/*
 * Immutable snapshot of a GuestStatus, defaulting to STATUS_NONE, with optional room, guest and
 * host info.
 */
package o

data class GuestState(val status: GuestStatus = GuestStatus.STATUS_NONE,
                      val roomInfo: RoomInfo? = null,
                      val guestInfo: GuestInfo? = null,
                      val hostInfo: HostInfo? = null)
