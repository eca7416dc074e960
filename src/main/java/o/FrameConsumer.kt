package o

/** Takes the frames a video source produces (o.ExternalVideoSource hands them to the RTC engine). */
interface FrameConsumer {
    fun consumeFrame(frameData: StreamBuffer)
}

/** One raw video frame: its pixel format, time stamp, row stride, height, rotation and bytes. */
class StreamBuffer(
    val format: Int,
    val timestamp: Long,
    val stride: Int,
    val height: Int,
    val rotation: Int,
    val buffer: ByteArray
)
