/*
 * Holds the mutable state of one post upload: post text, link preview, location and media fields,
 * plus progress, status and the server's upload response. Two computed properties derive values on
 * each read, a work id from requestId and a display image from the files or the link image, so
 * they follow later changes to those fields.
 */
package com.belsarel.android.createpost.workmanager

import com.belsarel.android.social.upload.repository.network.response.MediaMultiUploadRes
import upload.UploadStatus
import java.io.File

class WorkerPostData {

    /**
     * Rebuilt on every read, so it tracks requestId; for example, requestId 42 gives "WorkID42".
     */
    val workId get() = "WorkID$requestId"

    var requestId: Long = 0
    var compressionId: Long = 0
    var type = ""
    var title = ""
    var category = ""
    var content = ""
    var url = ""
    var urlTitle = ""
    var urlDescription  = ""
    var urlImage = ""
    var hashTag = ""
    var tags = ""
    var mediaTags = "[]"
    var googlePlaceId = ""
    var locationName = ""
    var formattedAddress  = ""
    var latitude: Double? = null
    var longitude: Double? = null
    /**
     * Prefers the first file's absolute path, then urlImage, and returns "/" when both are empty.
     */
    val forDisplayImage: String get() {
        return if (!files.isNullOrEmpty()) {
            files?.firstOrNull()?.absolutePath ?: "/"
        } else if (urlImage.isNotEmpty()) {
            urlImage
        } else {
            "/"
        }
    }
    var isVideoFile = false
    var isHighlight = false
    var progressUpdate = 0
    var status = UploadStatus.UPLOADING
    /**
     * The getter swaps null for an empty mutable list, so reads never return null, even after null
     * is assigned.
     */
    var files: List<File>? = null
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }
    var mediaMultiUploadRes: MediaMultiUploadRes? = null

    var processingCount = 0

    companion object {
        const val UPLOAD_FILE = "upload_file"
        const val UPLOAD_LINK = "upload_link"
    }


}
