/*
 * Keeps a bounded pool of looping ExoPlayer instances, one record per caller-supplied key, and
 * drives their playback. Records sit in a list that only grows until clear, so each record's index
 * stays stable and serves as its handle in two index lists. The active list orders records with
 * live players from least to most recently touched. The playing list remembers what pauseAll
 * stopped, so resumeAll can restart it. Each getPlayer touches its record, and once the active
 * list exceeds the maximum the oldest players are released with their positions saved, so a later
 * getPlayer resumes them.
 */
package o

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator

class ExoPlayerPool {

    companion object {
        /**
         * Caps how many players stay alive after each touch.
         */
        private const val DEFAULT_MAX_PLAYERS = 5

        /**
         * Construct through here: a bare constructor leaves the lateinit context unset, so
         * createPlayer would throw UninitializedPropertyAccessException.
         */
        fun create(context: Context): ExoPlayerPool {
            return ExoPlayerPool().apply {
                this.context = context
                this.initialise()
            }
        }
    }

    private lateinit var context: Context
    private var mediaSourceProvider: MediaSourceFactory? = null

    private var enabled = true
    /**
     * Starts true to match the zero volume createPlayer gives every new player; setMuted only
     * reaches players active at the time of the call.
     */
    private var muted = true

    private var maxPlayers = DEFAULT_MAX_PLAYERS
    /**
     * Only read in createPlayer, where false selects a progressive source instead of HLS.
     */
    private var preferHls = false
    private val minBufferMs = 30000
    private val maxBufferMs = 60000

    private var playerList: MutableList<PlayerItem>? = null
    private var activeIndexList: MutableList<Int>? = null
    private var playingIndexList: MutableList<Int>? = null

    private fun initialise() {
        this.mediaSourceProvider = MediaSourceFactory.getInstance()

        this.playerList = mutableListOf()
        this.activeIndexList = mutableListOf()
        this.playingIndexList = mutableListOf()
    }

    /**
     * If the backing list were null, each read would return a fresh empty list and additions would
     * be lost, unlike players, which stores its replacement.
     */
    private val activeIndices
        get() = this.activeIndexList ?: mutableListOf()

    private val playingIndices
        get() = this.playingIndexList ?: mutableListOf()

    fun setMaxPlayers(max: Int) {
        this.maxPlayers = max
    }

    fun setEnabled(switch: Boolean) {
        this.enabled = switch
    }

    private val players: MutableList<PlayerItem>
        get() = this.playerList ?: mutableListOf<PlayerItem>().also { this.playerList = it }

    /**
     * A startAt of -1 keeps the stored position, so a player trimmed at 12000 ms is rebuilt and
     * seeks back to 12000. The null check covers touch releasing this very record, which happens
     * when maxPlayers is below 1.
     */
    fun getPlayer(key: Long, remote: String?, startAt: Long = -1): SimpleExoPlayer {
        val item = this.findOrCreate(key, remote)
        if (item.player == null) {
            item.player = this.createPlayer(remote)
        }
        if (startAt != -1L) {
            item.position = startAt
        }
        item.player!!.seekTo(item.position)
        return item.player!!
    }

    fun clear() {
        this.playingIndices.clear()
        this.releaseAll()
        this.players.clear()
    }

    /**
     * A new key is appended at position 0, so its index is the last one before touch moves it to
     * the end of the active list.
     */
    private fun findOrCreate(key: Long, remote: String?): PlayerItem {
        val item: PlayerItem
        var index = this.indexOfKey(key)
        if (index == -1) {
            item = PlayerItem()
            item.key = key
            item.position = 0
            item.url = remote
            item.player = this.createPlayer(remote)
            this.players.add(item)
            index = this.players.size - 1

        } else {
            item = this.players[index]

            if (item.player == null) {
                item.player = this.createPlayer(remote)
            }
        }
        this.touch(index)

        return item
    }

    /**
     * Buffers between 30 s and 60 s, starts playback after 2.5 s and resumes after 5 s following a
     * rebuffer. The byte target is unset and time is prioritised, so these durations govern. A
     * null remote becomes "/".
     */
    private fun createPlayer(remote: String?): SimpleExoPlayer {
        val loadControl = DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(minBufferMs, maxBufferMs, 2500, 5000)
                .setTargetBufferBytes(C.LENGTH_UNSET)
                .setPrioritizeTimeOverSizeThresholds(true)
                .createDefaultLoadControl()
        val player = ExoPlayerFactory.newSimpleInstance(context, DefaultRenderersFactory(this.context), DefaultTrackSelector(), loadControl)
        player.volume = 0f      // silence
        player.repeatMode = Player.REPEAT_MODE_ALL

        val source = if (preferHls) {
            this.mediaSourceProvider!!.createHlsSource(this.context, remote ?: "/")
        } else {
            this.mediaSourceProvider!!.createProgressiveSource(this.context, remote ?: "/")
        }

        player.prepare(source)

        return player
    }

    private fun indexOfKey(key: Long): Int {
        for (i in 0 until this.players.size) {
            if (this.players[i].key == key) {
                return i
            }
        }
        return -1
    }

    /**
     * Keeps least-recently-used order. For example, active [0,1,2] becomes [1,2,0] after touch(0);
     * with maxPlayers 2, trimming then releases 1 and leaves [2,0].
     */
    private fun touch(index: Int) {
        if (this.activeIndices.contains(index)) {
            this.activeIndices.remove(index)
        }
        this.activeIndices.add(index)

        this.trimToMax()
    }

    private fun trimToMax() {
        while (this.activeIndices.size > this.maxPlayers) {
            val item = this.players[this.activeIndices[0]]
            if (item.player != null) {
                // Saving the position before release lets getPlayer later seek the replacement
                // player back to it.
                item.position = item.player!!.currentPosition
                item.player!!.release()
            } else {
                item.position = 0
            }
            item.player = null

            this.activeIndices.removeAt(0)
        }
    }

    /**
     * Unlike trimming, this resets positions to 0. Records stay in players, so keys keep their
     * index and url.
     */
    fun releaseAll() {
        for (index in this.activeIndices) {
            val player = this.players[index]
            if (player.player != null) player.player!!.release()
            player.position = 0
            player.player = null
        }
        this.activeIndices.clear()
    }

    fun setMuted(mute: Boolean) {
        this.muted = mute
        for (index in this.activeIndices) {
            this.players[index].player?.run {
                this.volume = if (this@ExoPlayerPool.muted) 0.0f else 1.0f
            }
        }
    }

    /**
     * Plays the keyed player and pauses every other active one, storing each current position. The
     * muted parameter, which shadows the field, decides whether the matched player is rebuilt. If
     * the pool is disabled or the key is not active, the fallback below only starts that record's
     * existing player and leaves the others untouched.
     */
    fun activate(key: Long, muted: Boolean) {
        var found = false

        if (this.enabled) {
            // iterate a snapshot: recreating a player reorders the active list
            for (index in this.activeIndices.toList()) {
                val item = this.players[index]

                if (item.key == key) {
                    if (muted) {
                        // Releasing and dropping the reference makes getPlayer build and prepare
                        // a fresh player, which also moves this index to the end of the active
                        // list.
                        item.player?.release()
                        item.player = null
                        item.player = this.getPlayer(item.key, item.url)
                    }
                    found = true
                }
                item.player?.run {
                    item.position = this.currentPosition
                    this.playWhenReady = item.key == key
                    @Suppress("UNUSED_VARIABLE")
                    val dummy = this.playbackState
                }
            }
        }
        if (!found) {
            val index = this.indexOfKey(key)
            if (index != -1) {
                val item = this.players[index]
                item.player?.playWhenReady = true
                @Suppress("UNUSED_VARIABLE")
                val dummy = item.player?.playbackState
            }
        }
    }

    fun pauseAll() {
        // find playing indices
        this.playingIndices.clear()
        for (index in this.activeIndices) {
            val item = this.players[index]

            item.player?.run {
                val state = this.playbackState
                // Only players that are both ready and set to play are recorded, so ones that were
                // buffering or already paused stay paused after resumeAll.
                if (state == Player.STATE_READY && this.playWhenReady) {
                    this@ExoPlayerPool.playingIndices.add(index)
                }
                item.position = this.currentPosition
                this.playWhenReady = false
                @Suppress("UNUSED_VARIABLE")
                val dummy = this.playbackState
            }
        }
    }

    /**
     * Depends on pauseAll having filled playingIndices. Records whose players were released since
     * then are skipped.
     */
    fun resumeAll() {
        for (index in this.playingIndices) {
            val player = this.players[index].player ?: continue
            player.playWhenReady = true
            @Suppress("UNUSED_VARIABLE")
            val dummy = player.playbackState
        }
    }

    /**
     * The position is in milliseconds. It is saved when a player is paused, trimmed or activated,
     * and passed to seekTo in getPlayer.
     */
    private inner class PlayerItem {
        var url: String? = null
        var player: SimpleExoPlayer? = null
        var key: Long = 0L
        var position: Long = 0
    }

}
