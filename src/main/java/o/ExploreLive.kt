package o

data class ExploreLive(
    private val id: String,
    private val title: String,
    private val content: String,
    private val streamType: String,
    private val streamKey: String,
    private val streamerCount: Int,
    private val viewsCount: Int,
    private val status: String,
    private val isRated: Boolean,
    private val media: List<ExploreLiveMedia>,
    private val owner: ExploreOwner
) : ExploreItem {
    fun id() = id

    fun title() = title
    fun streamKey() = streamKey
    fun streamerCount() = streamerCount
    fun viewsCount() = viewsCount
    fun owner() = owner

    // Prefers the video thumbnail, then the clip url; falls back to the media path when both are empty
    fun coverUrl(): String? {
        // Only the first media item is used; with no media the cover is null.
        val normalized = media.firstOrNull()?.let { cover ->
            cover.videoThumbnailUrl().ifEmpty { cover.videoClipUrl() }.ifEmpty { null }?.toMediaUrl()
        }
        // A missing value is replaced by the fallback, which reads the same
        // first media item again.
        return if (normalized == null) {
            fallbackCoverUrl()
        } else {
            normalized
        }
    }

    private fun fallbackCoverUrl(): String? {
        val cover = media.firstOrNull() ?: return null

        // Videos use the streaming url while streaming and the path otherwise; every other type
        // always uses the path.
        return if (cover.type() == "video") {
            (if (cover.isStreaming()) cover.streamingUrl() else cover.path())
                .toMediaUrl()
        } else {
            cover.path().toMediaUrl()
        }
    }
}
