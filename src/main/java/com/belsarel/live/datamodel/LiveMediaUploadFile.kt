/*
 * Describes one file by media type and file name, both nullable and null by default.
 */
package com.belsarel.live.datamodel

data class LiveMediaUploadFile(
    var mediaType: String? = null,
    var fileName: String? = null
)
