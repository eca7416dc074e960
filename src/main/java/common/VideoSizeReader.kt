package common

import android.media.MediaMetadataRetriever

/** A video file's width and height, as its metadata gives them (0 when unreadable). */
object VideoSizeReader {

    val instance: VideoSizeReader get() = this

    fun sizeOf(path: String): Pair<Int, Int> {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            width to height
        } catch (e: RuntimeException) {
            0 to 0
        } finally {
            retriever.release()
        }
    }
}
