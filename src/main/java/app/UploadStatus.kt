package app

enum class UploadStatus {
    COMPRESSING,
    UPLOAD_INTERRUPTED,
    UPLOADING,
    SUCCESS,
    FAILED
}
