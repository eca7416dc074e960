package app

/**
 * What the streaming SDK's viewer reports about joining and playing a stream.
 */
interface PlayerListener {
    fun onJoinSuccess(hostInfo: HostInfo, playerActive: Boolean)
    fun onFirstFrame()
    fun onJoinError(i: Int, s: String?)
    fun onStreamStarted()
    fun onStreamEnded(i: Int)
    fun onStreamError(i: Int)
    fun onViewerEvent(unixtimestamp: Long, timestamp: Int, sequence: Long, duration: Int)
    fun onStatistics(s: StreamStatistics)
    fun onStatisticsUpdate(it: StreamStatistics)
    fun onViewerUpdate(it: LiveViewer)
    fun onViewers(viewers: List<LiveViewer>)
    fun onProgress(i: Int)
}
