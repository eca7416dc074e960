package o

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * The campaign previews' video players: one player a post, its clip read through the shared [MediaCache]
 * (the callers set it up first), with the repeat mode and autoplay the manager is given.
 */
class VideoPlayerManager private constructor(private val context: Context) {
    private val players = HashMap<Long, SimpleExoPlayer>()
    private var repeatMode = Player.REPEAT_MODE_OFF
    private var autoplay = true
    private var maxPlayers = Int.MAX_VALUE

    fun setRepeatMode(repeatMode: Int) {
        this.repeatMode = repeatMode
    }

    fun setAutoplay(autoplay: Boolean) {
        this.autoplay = autoplay
    }

    /** The post's player, made and prepared with its clip on first use; null when no cache is set up. */
    fun createPlayer(postId: Long, url: String): SimpleExoPlayer? {
        players[postId]?.let { return it }
        val source = MediaCache.instance?.createLoopingSource(context, url) ?: return null
        return ExoPlayerFactory.newSimpleInstance(context).also {
            it.repeatMode = repeatMode
            it.playWhenReady = autoplay
            it.prepare(source)
            players[postId] = it
        }
    }

    /** At most this many players are kept: a new post's player first releases one of the others. */
    fun setMaxPlayers(maxPlayers: Int) {
        this.maxPlayers = maxPlayers
    }

    fun setLooping(looping: Boolean) = setRepeatMode(if (looping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)

    fun getPlayer(postId: Long, url: String): SimpleExoPlayer? {
        if (postId !in players && players.size >= maxPlayers) players.remove(players.keys.first())?.release()
        return createPlayer(postId, url)
    }

    /** The place page's name for [getPlayer] (its background video and its grid's posts); no address gives no player. */
    fun play(postId: Long, url: String?): SimpleExoPlayer? = url?.let { getPlayer(postId, it) }

    fun pause() = players.values.forEach { it.playWhenReady = false }

    fun resume() = players.values.forEach { it.playWhenReady = autoplay }

    /** Releases every player made so far. */
    fun release() {
        players.values.forEach { it.release() }
        players.clear()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: VideoPlayerManager? = null

        fun getInstance(context: Context): VideoPlayerManager =
            instance ?: VideoPlayerManager(context.applicationContext).also { instance = it }

        fun create(context: Context): VideoPlayerManager = getInstance(context)
    }
}
