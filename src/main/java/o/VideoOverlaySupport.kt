package o

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg

/** Runs an ffmpeg command in the background (mobile-ffmpeg); the callback gets the run's id and its return code. */
object VideoProcessor {
    fun execute(command: Array<String>, callback: ExecuteCallback): Long = FFmpeg.executeAsync(command, callback)
}

/** The media types DownloadCallback.onFileReady names a ready file by. */
object MediaType {
    fun video(): String = "video"
}
