package common

/** What a video compression run reports (VideoCompressor). */
object CompressionEvents {
    interface Listener {
        fun onStart()
        fun onSuccess(error: String)
        fun onFailure(error: String)
    }
}
