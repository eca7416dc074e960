/*
 * Passes frames from an in-app FrameConsumer to an Agora RtcEngine as external video. Each
 * consumeFrame copies the format, timestamp, stride, height, rotation and byte buffer into a new
 * AgoraVideoFrame and pushes it to the engine. The IVideoSource lifecycle callbacks return success
 * and keep no state, so setRtcEngine is the only setup the code needs.
 */
package o

import io.agora.rtc.RtcEngine
import io.agora.rtc.mediaio.IVideoFrameConsumer
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.mediaio.MediaIO
import io.agora.rtc.video.AgoraVideoFrame

class ExternalVideoSource : IVideoSource, FrameConsumer {

    private var rtcEngine : RtcEngine? = null

    fun setRtcEngine(rtcEngine: RtcEngine?) {
        this.rtcEngine = rtcEngine
    }

    override fun onInitialize(consumer: IVideoFrameConsumer?): Boolean { return true }

    override fun onStart(): Boolean { return true }

    override fun onStop() {}

    override fun onDispose() {}

    override fun consumeFrame(frameData: StreamBuffer) {

        // Frames that arrive before setRtcEngine, or after the engine is set back to null, are
        // dropped without error.
        if(rtcEngine == null)
            return

        val agoraFrame = AgoraVideoFrame()
        agoraFrame.format = frameData.format
        agoraFrame.timeStamp = frameData.timestamp
        agoraFrame.stride = frameData.stride
        agoraFrame.height = frameData.height
        agoraFrame.rotation = frameData.rotation
        agoraFrame.buf = frameData.buffer

        rtcEngine!!.pushExternalVideoFrame(agoraFrame)
    }

    /**
     * Declares byte-buffer frames, which matches the buf field that consumeFrame fills.
     */
    override fun getBufferType(): Int { return MediaIO.BufferType.BYTE_BUFFER.intValue() }

    override fun getCaptureType(): Int { return 0 }

    override fun getContentHint(): Int { return 0 }

}
