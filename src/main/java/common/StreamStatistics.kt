package common

/**
 * A stream's figures as the streaming SDK reports them on an update or at the end (views, likes,
 * duration in seconds).
 */
class StreamStatistics(val viewCount: Int = 0, val likeCount: Int = 0, val duration: Long = 0)
