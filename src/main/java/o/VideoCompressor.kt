package o

import android.os.Handler
import android.os.Looper
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg

/** The video editor's form of the compressor: the listener hears success or failure, then completion, on the main thread. */
object VideoCompressor {

    fun compress(input: String, output: String, listener: VideoCompression.Listener, onStarted: (Long) -> Unit) {
        onStarted(FFmpeg.executeAsync(common.VideoCompressor.command(input, output)) { _, returnCode ->
            Handler(Looper.getMainLooper()).post {
                if (returnCode == Config.RETURN_CODE_SUCCESS) listener.onSuccess(output)
                else listener.onFailure("Compression failed ($returnCode)")
                listener.onComplete()
            }
        })
    }
}

object VideoCompression {
    interface Listener {
        fun onSuccess(message: String?)
        fun onFailure(message: String?)
        fun onComplete()
    }
}
