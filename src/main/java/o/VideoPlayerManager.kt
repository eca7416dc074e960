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

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: VideoPlayerManager? = null

        fun getInstance(context: Context): VideoPlayerManager =
            instance ?: VideoPlayerManager(context.applicationContext).also { instance = it }
    }
}
