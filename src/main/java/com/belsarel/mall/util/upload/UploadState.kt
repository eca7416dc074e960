package com.belsarel.mall.util.upload

import com.belsarel.mall.model.ErrorResponse
import java.io.File

/**
 * Outcome of asking for an upload URL for a photo: the CDN URL it will have and the signed URL to
 * send the bytes to, or why it failed.
 */
sealed class UploadState {

    data class UploadSuccess(val file: File, val mediaCDNUrl: String, val uploadSignedUrl: String) : UploadState()

    data class UploadError(val errorResponse: ErrorResponse?) : UploadState()
}
