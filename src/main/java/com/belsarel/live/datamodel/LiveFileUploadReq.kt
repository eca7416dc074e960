/*
 * Carries one mutable upload request: text, link preview fields, tags, place and coordinates,
 * chosen files and progress counters. The type field holds UPLOAD_FILE or UPLOAD_LINK, defaulting
 * to a file upload. forDisplayImage picks a preview from the first file's path, then urlImage, and
 * otherwise falls back to "/".
 */
package com.belsarel.live.datamodel

import java.io.File

class LiveFileUploadReq {
    companion object{
        const val UPLOAD_FILE = "upload_file"
        const val UPLOAD_LINK = "upload_link"
    }
    var requestId: Long = 0
    var compressionId: Long = 0
    var type = UPLOAD_FILE
    var title = ""
    var category = ""
    var content = ""
    var url = ""
    var urlTitle = ""
    var urlDescription = ""
    var urlImage = ""
    var hashTag = ""
    var tags = ""
    var mediaTags = "[]"
    var googlePlaceId = ""
    var locationName = ""
    var formattedAddress = ""
    var latitude: Double? = null
    var longitude: Double? = null
    var progressUpdate = 0

    // Lazily initialised to an empty list on first read
    var files: List<File>? = null
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }
    val forDisplayImage: String
        get() {
            // Reading files goes through the lazy getter, so the list exists here; for example, an
            // empty list with an empty urlImage yields "/".
            return if (files?.isNotEmpty() == true) {
                files?.firstOrNull()?.absolutePath ?: "/"
            } else {
                if (urlImage.isNotEmpty()) {
                    urlImage
                } else {
                    "/"
                }
            }
        }

    var liveMediaUploadRes : LiveMediaUploadRes? = null
    var processingCount: Int = 0
}
