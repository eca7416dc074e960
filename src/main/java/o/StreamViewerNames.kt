package o

/**
 * The names the solo viewer page gives classes that stand under other names: the streamer is the
 * stream's host, the player's state the stream's, the options menu and the pager link the live
 * screens' own.
 */
typealias StreamerInfo = HostInfo
typealias PlayerState = app.LiveStreamState
typealias OptionsMenuDialog = app.OptionsMenuDialog
typealias ViewPagerSync = common.ViewPagerSync
