/*
 * Runs an FFmpeg argument array asynchronously through mobile-ffmpeg and reports completion to the
 * optional callback. It also declares a message, error and done listener.
 */
package o

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg

object FFmpegExecutor {

    fun execute(command: Array<String>, callback: ExecuteCallback?)
    {
        FFmpeg.executeAsync(command, callback)
    }

    interface Listener {
        fun onMessage(message: String)
        fun onError(message: String)
        fun onDone()
    }
}
