package app

/**
 * The names the stream viewer's view model gives classes that stand under other names.
 */
typealias StreamState = LiveStreamState
typealias LoadState = TaskStatus
typealias ViewerStatus = o.ConnectionStatus
typealias HostInfo = o.HostInfo
typealias LiveViewer = ViewerInfo
typealias RoomInfo = o.RoomInfo
typealias GuestInfo = common.GuestInfo
typealias GuestEvent = o.GuestState
typealias GuestStyle = o.GuestStatus
typealias RoomEvent = o.RoomState
typealias StreamStatistics = common.StreamStatistics
typealias StreamerInfo = o.HostInfo
typealias ViewPagerSync = common.ViewPagerSync
typealias CohostStatus = o.ConnectionStatus
typealias GuestStatus = o.GuestStatus
