package o

/**
 * A viewer's state in a room is its connection status; the viewer and the guest in a room are
 * app.ViewerInfo and common.GuestInfo.
 */
typealias RoomStatus = ConnectionStatus
typealias ViewerInfo = app.ViewerInfo
typealias GuestInfo = common.GuestInfo
