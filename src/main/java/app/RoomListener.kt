package app

/**
 * What the streaming SDK's viewer reports from a multi-guest room.
 */
interface RoomListener {
    fun onGuestStatusChanged(roomInfo: RoomInfo, hostInfo: HostInfo, guestInfo: GuestInfo, status: Int)
    fun onGuestRequest(roomInfo: RoomInfo, hostInfo: HostInfo, timeout: GuestInfo, status: Int)
    fun onViewerInvitationStatusChanged(roomInfo: RoomInfo, hostInfo: HostInfo, timeout: Int, status: Int)
    fun onRoomEvent(roomInfo: RoomInfo, hostInfo: HostInfo, viewerInfo: LiveViewer, status: Int)
    fun onViewerJoined(roomInfo: RoomInfo, viewerInfo: LiveViewer)
    fun onViewersJoined(roomInfo: RoomInfo, viewers: List<LiveViewer>)
}
