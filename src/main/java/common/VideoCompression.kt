package common

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg

/**
 * The upload worker's form of the video compressor: a cancelled run (FFmpeg's return code 255) is
 * told apart from a failed one.
 */
object VideoCompression {

    interface CompressCallback {
        fun onSuccess(message: String)
        fun onError(message: String?)
        fun onCancel()
    }

    fun compress(input: String, output: String, callback: CompressCallback, onStarted: (Long) -> Unit) {
        onStarted(FFmpeg.executeAsync(VideoCompressor.command(input, output)) { _, returnCode ->
            when (returnCode) {
                Config.RETURN_CODE_SUCCESS -> callback.onSuccess(output)
                RETURN_CODE_CANCEL -> callback.onCancel()
                else -> callback.onError("Compression failed ($returnCode)")
            }
        })
    }

    private const val RETURN_CODE_CANCEL = 255
}

val compressor: VideoCompression get() = VideoCompression
