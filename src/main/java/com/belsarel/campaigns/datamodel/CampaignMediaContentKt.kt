/*
 * Derives display URLs and an aspect ratio from media content; both path getters pass through
 * cleanUrl, and the thumbnail getter falls back to mediaPath.
 */
@file:JvmName("CampaignMediaContentKt")

package com.belsarel.campaigns.datamodel

val CampaignMediaContent.mediaPath: String
    get() {
        val path = if (type == CampaignMediaType.VIDEO.typeName) {
            // A streaming video uses streamingUrl, and cleanUrl turns a null one into "/".
            if (isStreaming) streamingUrl else path
        } else path
        return path.cleanUrl()
    }

val CampaignMediaContent.mediaThumbnailPath: String
    get() {
        // Falls back to the media path when there is no usable thumbnail
        val path = (videoThumbnailUrl ?: videoClipUrl).cleanUrl()
        // A "/" result means both URLs were null or blank, since cleanUrl maps those to "/".
        if (path.endsWith("/")) {
            return mediaPath
        }
        return path
    }

fun String?.cleanUrl(): String {
    return (this?.trim()?.takeIf { it.isNotEmpty() } ?: "/")
        .replace("(?<!(http:|https:))[//]+".toRegex(), "/")
        .replace("http://", "https://")
}

/**
 * Height over width, e.g. 1080 over 1920 gives 0.5625; it is 1f if either side is zero.
 */
val CampaignMediaContent.aspectRatio get() = if (width != 0 && height != 0) height.toFloat() / width.toFloat() else 1f
