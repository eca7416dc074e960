package app

import common.VideoSizeReader
import java.io.File

/**
 * Checks a video picked in the gallery tab before it goes to the video editor: the file must be there
 * and have a picture (width and height); the picker is told of a video that passes, or of one that
 * does not.
 */
class VideoChecker {

    fun check(path: String) {
        val size = if (File(path).isFile) runCatching { VideoSizeReader.sizeOf(path) }.getOrNull() else null
        if (size != null && size.first > 0 && size.second > 0) onChecked?.invoke(path) else onRejected?.invoke(path)
    }

    companion object {
        var onChecked: ((String) -> Unit)? = null
        var onRejected: ((String) -> Unit)? = null
    }
}
