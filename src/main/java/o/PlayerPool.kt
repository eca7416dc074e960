/*
 * Hands out one ExoPlayer per item id and keeps each item's playback position, so a player can be
 * released and later rebuilt where it left off. getPlayer goes through findOrAddItem and
 * markActive. markActive moves the item's index to the end of the active list, and trimExcess then
 * releases players from the front of that list once more than maxActive are held. The item, active
 * and playing lists share indices, so items keep fixed positions until clear. Only create sets the
 * context, and createPlayer needs it, so create must run before any player is built.
 */
package o

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator

/**
 * Keeps a bounded pool of ExoPlayer instances keyed by item id.
 * Releases the least recently used players and manages playback state.
 */
class PlayerPool {
    companion object {
        private const val DEFAULT_MAX_ACTIVE = 5
        
        fun create(context: Context): PlayerPool {
            return PlayerPool().apply {
                this.context = context
                initState()
            }
        }
    }

    /**
     * Set only by create; createPlayer dereferences it with !!, so a pool built with the bare
     * constructor fails on its first player.
     */
    private var context: Context? = null
    private var useHlsSource = false
    private var mediaSourceFactory: MediaSourceFactory? = null

    /**
     * Every item ever requested, in insertion order; activeList and playingList store positions in
     * this list, so entries are only removed by clear.
     */
    private var itemList: MutableList<PlayerItem>? = null
    /**
     * Indices of items that hold players, least recently used first; trimExcess releases from
     * index 0.
     */
    private var activeList: MutableList<Int>? = null
    /**
     * Indices that were ready and set to play when pauseActive last ran, for resumePaused to
     * restart.
     */
    private var playingList: MutableList<Int>? = null
    private var maxActive = DEFAULT_MAX_ACTIVE
    private val minBufferMs = 30000  // 30 seconds
    private val maxBufferMs = 60000  // 60 seconds
    /**
     * When false, activate skips the pause/play loop and only starts the target.
     */
    private var multiActive = true
    /**
     * Starts true, so new players are silent until setMuted(false).
     */
    private var muted = true

    /**
     * position is the resume point in milliseconds, saved when a player is paused, trimmed or
     * switched away from.
     */
    private inner class PlayerItem {
        var id: Long = 0
        var url: String? = null
        var player: SimpleExoPlayer? = null
        var position: Long = 0
    }

    private fun initState() {
        mediaSourceFactory = MediaSourceFactory.getInstance()
        itemList = ArrayList()
        activeList = ArrayList()
        playingList = ArrayList()
    }

    // Falls back to a fresh, unstored list when not initialised
    private val activeIndices: MutableList<Int>
        get() = activeList ?: ArrayList()

    private val playingIndices: MutableList<Int>
        get() = playingList ?: ArrayList()

    /**
     * The new limit is not applied at once; the next markActive call trims down to it.
     */
    fun setMaxActive(maxActive: Int) {
        this.maxActive = maxActive
    }

    fun setMultiActive(multiActive: Boolean) {
        this.multiActive = multiActive
    }

    private val items: MutableList<PlayerItem>
        get() {
            if (itemList == null) {
                itemList = ArrayList()
            }
            return itemList!!
        }

    /**
     * A null url becomes "/". Buffering targets 30 to 60 seconds in 65536-byte allocations. Time
     * takes priority over the byte target. The player loops and is prepared here, so loading
     * begins as soon as it is handed out.
     */
    fun createPlayer(url: String?): SimpleExoPlayer {
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 65536))
            .setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
            .setPrioritizeTimeOverSizeThresholds(true)
            .createDefaultLoadControl()

        val player = ExoPlayerFactory.newSimpleInstance(
            context!!,
            DefaultRenderersFactory(context!!),
            DefaultTrackSelector(),
            loadControl
        )
        // Starts at the volume given by the muted flag; setMuted changes players already
        // active.
        player.volume = if (muted) 0f else 1f
        player.repeatMode = Player.REPEAT_MODE_ALL

        val mediaSource = if (useHlsSource) {
            mediaSourceFactory!!.createHlsSource(context!!, url ?: "/")
        } else {
            mediaSourceFactory!!.createProgressiveSource(context!!, url ?: "/")
        }

        player.prepare(mediaSource)
        return player
    }

    /**
     * A position of -1 keeps the stored one, so a rebuilt player seeks back to where its item was
     * saved.
     */
    fun getPlayer(id: Long, url: String?, position: Long = -1): SimpleExoPlayer {
        val item = findOrAddItem(id, url)
        // Covers a player that trimExcess, run inside findOrAddItem, has just released for this
        // same item; that happens when maxActive is below 1.
        if (item.player == null) {
            item.player = createPlayer(url)
        }
        if (position != -1L) {
            item.position = position
        }
        val player = item.player!!
        player.seekTo(item.position)
        return player
    }

    /**
     * releaseActive runs before items.clear because it looks up items by the stored indices.
     */
    fun clear() {
        playingIndices.clear()
        releaseActive()
        items.clear()
    }

    /**
     * Either path ends in markActive, so a lookup alone counts as use and can evict the oldest
     * active player.
     */
    private fun findOrAddItem(id: Long, url: String?): PlayerItem {
        var index = indexOfId(id)
        val item: PlayerItem
        if (index == -1) {
            item = PlayerItem()
            item.id = id
            item.url = url
            item.position = 0
            item.player = createPlayer(url)
            items.add(item)
            index = items.size - 1
        } else {
            item = items[index]
            if (item.player == null) {
                item.player = createPlayer(url)
            }
        }
        markActive(index)
        return item
    }

    /**
     * Linear scan returning the first matching index, or -1.
     */
    private fun indexOfId(id: Long): Int {
        for (i in 0 until items.size) {
            if (items[i].id == id) {
                return i
            }
        }
        return -1
    }

    private fun markActive(index: Int) {
        if (activeIndices.contains(index)) {
            // The boxed Integer makes this remove by value rather than by position.
            activeIndices.remove(Integer.valueOf(index))
        }
        activeIndices.add(index)
        trimExcess()
    }

    /**
     * Example with maxActive 5: a sixth distinct id pushes the list to 6 entries, and the entry at
     * index 0 is released with its position saved.
     */
    private fun trimExcess() {
        while (activeIndices.size > maxActive) {
            val oldIndex = activeIndices[0]
            val item = items[oldIndex]
            if (item.player != null) {
                item.position = item.player!!.currentPosition
                item.player!!.release()
            } else {
                item.position = 0
            }
            item.player = null
            activeIndices.removeAt(0)
        }
    }

    /**
     * Unlike trimExcess, this resets positions to 0, so these items restart from the beginning
     * later.
     */
    fun releaseActive() {
        for (index in activeIndices) {
            val item = items[index]
            if (item.player != null) {
                item.player!!.release()
            }
            item.position = 0
            item.player = null
        }
        activeIndices.clear()
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
        for (index in activeIndices) {
            val player = items[index].player ?: continue
            player.volume = if (muted) 0f else 1f
        }
    }

    fun activate(id: Long, recreateTarget: Boolean) {
        var activeCalls = false

        if (multiActive) {
            // Iterate a snapshot: getPlayer reorders the active list
            for (index in activeIndices.toList()) {
                val item = items[index]
                if (item.id == id) {
                    if (recreateTarget) {
                        // Dropped first so findOrAddItem builds a new player instead of reusing
                        // the old one; the old instance is released here.
                        item.player?.release()
                        item.player = null
                        // Rebuilt with the default position, so it seeks to the item's last saved
                        // position. getPlayer may trim other items, which then fail the null check
                        // below.
                        item.player = getPlayer(item.id, item.url)
                    }
                    activeCalls = true
                }

                if (item.player != null) {
                    item.position = item.player!!.currentPosition
                    // Only the target item plays; every other active player is paused at its saved
                    // position.
                    item.player!!.playWhenReady = (item.id == id)
                    item.player!!.playbackState
                }
            }
        }

        // Reached when multiActive is off or the id was not found among active items. The target
        // starts without pausing the others and without being marked active.
        if (!activeCalls) {
            val index = indexOfId(id)
            if (index != -1) {
                val item = items[index]
                if (item.player != null) {
                    item.player!!.playWhenReady = true
                }
                if (item.player != null) {
                    item.player!!.playbackState
                }
            }
        }
    }

    /**
     * A player counts as playing only if it was ready and set to play; buffering or already paused
     * players are not resumed later.
     */
    fun pauseActive() {
        playingIndices.clear()
        for (index in activeIndices) {
            val item = items[index]
            if (item.player != null) {
                if (item.player!!.playbackState == Player.STATE_READY) {
                    if (item.player!!.playWhenReady) {
                        playingIndices.add(index)
                    }
                }
                item.position = item.player!!.currentPosition
                item.player!!.playWhenReady = false
                item.player!!.playbackState
            }
        }
    }

    /**
     * playingIndices is not cleared here, so a second call starts the same players again; items
     * released since the pause are skipped.
     */
    fun resumePaused() {
        for (index in playingIndices) {
            val item = items[index]
            if (item.player != null) {
                item.player!!.playWhenReady = true
                item.player!!.playbackState
            }
        }
    }
}
