package core

/**
 * The one playback session of the app: the link being played, its address, its thumbnail and
 * whether it is loading.
 */
class PlaybackSession private constructor() {
    private var loading = false
    private var linkPlay: String? = null
    private var thumbnailUrl: String? = null

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setLinkPlay(linkPlay: String) {
        this.linkPlay = linkPlay
    }

    fun getLinkPlay(): String? = linkPlay

    /** The address played: the link itself. */
    fun getUri(): String? = linkPlay

    fun setThumbnailUrl(thumbnailUrl: String) {
        this.thumbnailUrl = thumbnailUrl
    }

    /** The controls show once loading is over. */
    fun shouldShowControls(): Boolean = !loading

    companion object {
        private val instance = PlaybackSession()

        fun getInstance(): PlaybackSession = instance
    }
}
