package common

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg

/**
 * Compresses a video for upload with FFmpeg (H.264, fast preset); the run's execution id goes to
 * onStarted, and the result to the listener (the output path on success).
 */
object VideoCompressor {

    fun compress(input: String, output: String, listener: CompressionEvents.Listener, onStarted: (Long) -> Unit) {
        listener.onStart()
        onStarted(FFmpeg.executeAsync(command(input, output)) { _, returnCode ->
            if (returnCode == Config.RETURN_CODE_SUCCESS) listener.onSuccess(output)
            else listener.onFailure("Compression failed ($returnCode)")
        })
    }

    fun command(input: String, output: String): Array<String> =
        arrayOf("-y", "-i", input, "-c:v", "libx264", "-preset", "veryfast", "-crf", "28", "-c:a", "aac", output)
}
