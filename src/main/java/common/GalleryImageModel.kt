/*
 * Holds mutable state for one gallery item, including selection, video duration and optional
 * edited or filtered bitmaps.
 */
package common

import android.graphics.Bitmap

data class GalleryImageModel(
    var id: Long=0,
    var name: String?=null,
    var path: String?=null,
    var editedPath: String?=null,
    var fileType: String?=null,
    var selected: Boolean=false,
    var hasPreview: Boolean = false,
    var duration: Long = 0,
    var count: Int = 0,
    var isCamera: Boolean = false,
    var editedBitmap: Bitmap? = null,
    var filteredBitmap: Bitmap? = null
) {

    /**
     * Substring match, so any fileType containing "video" counts; null fileType gives false.
     */
    val isVideo : Boolean
        get() = fileType?.contains("video") ?: false
    val isImage : Boolean
        get() = fileType?.contains("image") ?: false

}
