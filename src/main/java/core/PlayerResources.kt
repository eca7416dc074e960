package core

/**
 * Frees what the playback session holds once the player is released.
 */
object PlayerResources {
    fun release() {
        PlaybackSession.getInstance().setLoading(false)
    }
}
