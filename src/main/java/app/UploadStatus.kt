/*
 * Stages of an upload, from idle through compression to success or failure.
 */
package app

enum class UploadStatus {
    IDLE,
    COMPRESSING,
    UPLOAD_INTERRUPTED,
    UPLOADING,
    SUCCESS,
    FAILED
}
