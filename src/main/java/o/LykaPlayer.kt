/*
 * Keeps one process-wide pool of ExoPlayer instances keyed by video path, together with each
 * path's saved playback state and the view it plays in. Callers chain load(path), builder options
 * and attachTo(view), which drops any earlier player for that path and creates a fresh one at the
 * saved position. Once the pool grows past maxPlayers, the oldest-inserted player has its position
 * saved and is released. pauseAll stores every player's position so playByReference can resume
 * from it, and the shared mute flag is read through the singleton.
 */
package o

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.video.VideoListener
import java.util.LinkedHashMap

/**
 * The constructor is private, so instances come only from getInstance.
 */
class LykaPlayer private constructor() {
	companion object Provider {
		private var instance: LykaPlayer? = null

		/**
		 * Creates the instance on first call and returns the same one afterwards.
		 */
		fun getInstance(): LykaPlayer {
			if (instance == null) {
				instance = LykaPlayer()
			}
			return instance!!
		}
	}

	private var maxPlayers = 3
	private var muted = true

	/**
	 * All three maps share the same reference keys; insertion order lets trimPlayers treat the
	 * first key as the oldest.
	 */
	private val mediaData = LinkedHashMap<String, PlaybackData?>()
	private val players = LinkedHashMap<String, SimpleExoPlayer>()
	private val playerViews = LinkedHashMap<String, PlayerView>()

	private var mediaSourceFactory: MediaSourceFactory?

	fun isMuted() = muted

	fun load(videoPath: String): PlayerBuilder = PlayerBuilder(videoPath, this)

	/**
	 * Resumes only when both saved data and a player exist for the reference. Pausing everything
	 * first keeps other views from playing at the same time.
	 */
	fun playByReference(reference: String, mayHaveMultiplePlayViews: Boolean) {
		Logger.debug("LykaPlayer", "playByReference: $reference - $mayHaveMultiplePlayViews")

		if (mayHaveMultiplePlayViews) {
			pauseAll()
		}

		val data = mediaData[reference]

		if (data == null) {
			Logger.debug("LykaPlayer", "playByReference: no data found")
			return
		} else {
			val player = players[reference]

			if (player == null) {
				Logger.debug("LykaPlayer", "playByReference: no player found")
				return
			} else {
				Logger.debug("LykaPlayer", "playByReference: playing $reference")
				player.seekTo(data.position)
				player.playWhenReady = true

				player.playbackState
			}
		}
	}

	/**
	 * The first registration wins: a later call returns the stored object and ignores
	 * newMediaData.
	 */
	fun getOrPutMediaData(reference: String, newMediaData: PlaybackData): PlaybackData {
		val data = mediaData[reference]

		return if (data == null) {
			mediaData[reference] = newMediaData
			newMediaData
		} else {
			data
		}
	}

	/**
	 * A new player reads its source and start position from mediaData. An existing player is
	 * reused, but its audio attributes are applied again, and isAudible decides whether it handles
	 * audio focus.
	 */
	fun getOrCreatePlayer(context: Context, reference: String, mediaData: PlaybackData, isAudible: Boolean): SimpleExoPlayer {
		var player = players[reference]

		// Only a newly created player can push the pool over its limit
		if (player == null) {
			player = createPlayer(context, mediaData.reference, mediaData.position, isAudible)
			players[reference] = player
			trimPlayers()
		}

		val audioAttributes = AudioAttributes.Builder()
			.setUsage(C.USAGE_MEDIA)
			.setContentType(C.CONTENT_TYPE_MOVIE)
			.build()
		player.setAudioAttributes(audioAttributes, isAudible)

		return player
	}

	/**
	 * Moves video output from the previous view (null on first attach) to the new one.
	 */
	fun attachPlayerView(reference: String, player: Player, newPlayerView: PlayerView) {
		PlayerView.switchTargetView(player, playerViews[reference], newPlayerView)
		playerViews[reference] = newPlayerView
	}

	/**
	 * Saves each player's current position so a later playByReference can seek back to it.
	 */
	fun pauseAll() {
		players.forEach {
			val reference = it.key
			val player = it.value

			mediaData[reference]?.apply {
				position = player?.currentPosition ?: 0
			}.let { data ->
				mediaData[reference] = data
			}

			player?.playWhenReady = false
			player?.playbackState
		}
	}

	/**
	 * Sets volume to 0 or 1, and audio focus is handled only while sound is on.
	 */
	fun setMuted(value: Boolean) {
		players.forEach {
			it.value?.volume = if(value) 0f else 1f
			it.value?.setAudioAttributes(it.value!!.audioAttributes, !value)
		}
	}

	/**
	 * Flips the shared flag, applies it to every pooled player and returns the new state.
	 */
	fun toggleMute(): Boolean {
		muted = !muted

		setMuted(muted)

		return muted
	}

	fun pause() {
		pauseAll()
	}

	fun release() {

	}

	/**
	 * With maxPlayers 3, adding a fourth player removes the first key, saves its position and
	 * releases it, leaving three. One removal per call is enough because this runs after each
	 * single insertion.
	 */
	private fun trimPlayers() {
		if (players.size > maxPlayers) {
			val key = players.keys.first()

			mediaData[key]?.let { data ->
				players[key]?.let { player ->
					data.position = player.currentPosition
					player.release()
					mediaData[key] = data
				}
			}

			players.remove(key)
		}
	}

	private fun createPlayer(context: Context, source: String, startAt: Long, playWithSound: Boolean): SimpleExoPlayer {
		// Buffers between 30 s and 60 s, starts playback after 2.5 s and resumes after 5 s
		// following a rebuffer. The time limits take priority over the byte target.
		val loadControl = DefaultLoadControl.Builder()
			.setAllocator(DefaultAllocator(true, 65536))
			.setBufferDurationsMs(
				30000,
				60000,
				2500,
				5000
			)
			.setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
			.setPrioritizeTimeOverSizeThresholds(true)
			.createDefaultLoadControl()

		val player = ExoPlayerFactory.newSimpleInstance(
			context,
			DefaultRenderersFactory(context),
			DefaultTrackSelector(),
			loadControl
		)

		player.volume = if (playWithSound) {
			1f
		} else {
			0f
		}

		// Loops forever; the seek before prepare makes playback begin at the saved position.
		player.repeatMode = Player.REPEAT_MODE_ALL
		player.seekTo(startAt)

		player.prepare(mediaSourceFactory!!.createMediaSource(context, source))

		return player
	}

	/**
	 * Runs after the property initializers, filling the factory that createPlayer relies on.
	 */
	init {
		mediaSourceFactory = MediaSourceFactory.getInstance()
	}


	/**
	 * Gathers options into a fresh PlaybackData; nothing happens to the pool until attachTo.
	 */
	class PlayerBuilder(private val videoPath: String, private val lykaPlayer: LykaPlayer) {
		private var videoListener: VideoListener? = null
		private var eventListener: Player.EventListener? = null

		private val mediaData: PlaybackData = PlaybackData().apply {
			reference = videoPath
		}

		fun withPlayWhenReady(value: Boolean): PlayerBuilder {
			mediaData.playWhenReady = value
			return this
		}

		fun withGlobalMute(value: Boolean): PlayerBuilder {
			mediaData.useGlobalMute = value
			return this
		}

		fun withVideoListener(videoListener: VideoListener?): PlayerBuilder {
			this.videoListener = videoListener

			return this
		}

		fun withEventListener(eventListener: Player.EventListener?): PlayerBuilder {
			this.eventListener = eventListener

			return this
		}

		/**
		 * Only the saved position carries over. Releasing and removing the old entries makes
		 * getOrPutMediaData store this builder's data and getOrCreatePlayer build a new player,
		 * which then receives the listeners.
		 */
		fun attachTo(playerView: PlayerView) {
			var playPosition: Long = 0

			lykaPlayer.mediaData[videoPath]?.let { savedData ->
				playPosition = savedData.position
			}

			lykaPlayer.playerViews.remove(videoPath)

			lykaPlayer.players[videoPath]?.release()
			lykaPlayer.players.remove(videoPath)
			lykaPlayer.mediaData.remove(videoPath)

			val sanitizedData = lykaPlayer.getOrPutMediaData(videoPath, mediaData).apply {
				position = playPosition
			}

			val player = lykaPlayer.getOrCreatePlayer(playerView.context, videoPath, sanitizedData, sanitizedData.isAudible())

			videoListener?.let {
				player.addVideoListener(it)
			}

			eventListener?.let {
				player.addListener(it)
			}

			player.playWhenReady = sanitizedData.playWhenReady

			lykaPlayer.attachPlayerView(videoPath, player, playerView)

			Logger.debug("LykaPlayer", "playByReference: updated values for $videoPath")
		}
	}

	/**
	 * Per-reference playback state, changed in place by the pool.
	 */
	class PlaybackData {
		private var audioEnabled: Boolean = false

		var playWhenReady: Boolean = false
		var position: Long = 0
		var useGlobalMute: Boolean = false
		var reference: String = ""

		/**
		 * With useGlobalMute, it follows the singleton's mute flag; otherwise it returns
		 * audioEnabled, which starts as false.
		 */
		fun isAudible(): Boolean = if (useGlobalMute) {
			!getInstance().isMuted()
		} else {
			audioEnabled
		}
	}
}
