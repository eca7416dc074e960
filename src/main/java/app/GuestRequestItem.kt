package app

/** A row of the guest request list: the header, or a request row whose data is the asking guest. */
typealias GuestRequestItemType = o.RequestListItemType

data class GuestRequestItem(
    val data: GuestInfo?,
    val type: GuestRequestItemType
)
