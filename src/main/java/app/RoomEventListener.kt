/*
 * Callbacks for chat room events: a load finishing for a request code, joining a room, and a
 * message being added, updated or deleted, the last four passing the room's RoomInfo.
 */
package app

interface RoomEventListener {
    fun onLoaded(requestCode: Int)

    fun onMessageUpdated(
        roomInfo: RoomInfo,
        message: ChatMessage,
        conn: Int
    )

    fun onRoomJoined(
        roomInfo: RoomInfo,
        onCCVersion: JoinRoomResult,
        descriptionStatus: Int,
        currentSsid: Int
    )

    fun onMessageDeleted(
        roomInfo: RoomInfo,
        msg: MessageResult,
        conn: Int
    )

    fun onMessageAdded(
        roomInfo: RoomInfo,
        message: ChatMessage,
        result: MessageResult,
        conn: Int
    )
}
