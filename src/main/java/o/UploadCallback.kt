package o

/** Told how an S3FileUploader upload goes: its progress in percent, a waiting state, the end, or why it failed. */
interface UploadCallback {
    fun onProgress(percent: Int)

    fun onStatus(id: Int, status: String)

    fun onComplete()

    fun onFailure(id: Int, message: String)

    fun onError(id: Int, message: String)
}
