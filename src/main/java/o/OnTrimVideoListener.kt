package o

/** What the video trimming view tells its screen: a trim began, ended with the trimmed file, or was cancelled. */
interface OnTrimVideoListener {
    fun onTrimStarted()
    fun onTrimFinished(url: String)
    fun onCancel()
}
