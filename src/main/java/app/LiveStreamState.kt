/*
 * Enumerates the stages of watching a live stream, from start through first frame to errors and
 * endings.
 */
package app

/**
 * 直播状态
 */
enum class LiveStreamState{
    STATE_INIT,              // 初始状态
    STATE_STARTED_WATCHING,
    STATE_FIRST_FRAME_LOADED,
    STATE_JOIN_ERROR,        // 创建并登入一个频道错误
    STATE_STREAM_ERROR,      // 串流错误
    STATE_STREAM_ENDED,      // 直播结束
    STATE_STREAM_FORCE_END
}
