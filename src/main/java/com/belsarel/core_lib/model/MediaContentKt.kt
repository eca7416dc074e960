/*
 * Picks the path to load for a MediaContent and passes each result through PathUtils.normalize. A
 * video that is streaming uses streamingUrl. Thumbnails fall back to the main media path.
 */
package com.belsarel.core_lib.model

import util.PathUtils

fun MediaContent.getMediaPath(): String {
    // Only type "video" with isStreaming set uses streamingUrl; every other case uses path.
    var mediaPath = if (type == "video") {
        if (isStreaming)
            streamingUrl else
            path
    } else {
        path
    }
    mediaPath = PathUtils.normalize(mediaPath)
    return mediaPath
}

fun MediaContent.getMediaThumbnailPath(): String {
    var thumbPath = videoThumbnailUrl ?: videoClipUrl
    thumbPath = PathUtils.normalize(thumbPath)
    // A thumbnail path starting with "/" is swapped for the main media path.
    if (thumbPath.startsWith("/")) thumbPath = getMediaPath()
    return thumbPath
}

fun MediaContent.getMediaVideoPath(): String {
    // An empty videoClipUrl is treated like null, so both fall back to path.
    var videoPath = if (videoClipUrl.isNullOrEmpty())
        path else
        videoClipUrl

    return PathUtils.normalize(videoPath)
}
