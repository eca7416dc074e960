package o

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * A post's video in the host's frame: a player view added to [Host.container] playing [Host.path],
 * looping or ending once (then [onVideoEnded] is called), starting at once when autoPlay is set.
 */
class VideoPlayer(
    context: Context,
    resizeMode: Int,
    autoPlay: Boolean,
    looping: Boolean,
    videoPlayerHost: Host,
    controller: Boolean,
    private val onVideoEnded: () -> Unit
) {
    interface Host {
        val container: FrameLayout
        val path: String
    }

    private val player = ExoPlayerFactory.newSimpleInstance(context)
    private val playerView = PlayerView(context)

    init {
        player.repeatMode = if (looping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) onVideoEnded()
            }
        })
        playerView.useController = controller
        playerView.resizeMode = resizeMode
        playerView.player = player
        videoPlayerHost.container.addView(playerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        player.prepare(ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, "belsarel")).createMediaSource(Uri.parse(videoPlayerHost.path)))
        player.playWhenReady = autoPlay
    }

    fun play() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    /** Ends playback for good: the player is released and its view leaves the host's frame. */
    fun stop() {
        player.release()
        (playerView.parent as? ViewGroup)?.removeView(playerView)
    }

    fun setResizeMode(resizeMode: Int) {
        playerView.resizeMode = resizeMode
    }
}
