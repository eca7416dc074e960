/*
 * Drives inline video playback for a scrolling list. The view keeps at most maxActivePlayers
 * VideoPlayer instances, keyed by adapter position, for rows whose view tag is a playable
 * VideoItem. When scrolling settles, and one second after the first child attaches, updatePlayers
 * picks target positions. It prefers fully visible rows over partly visible ones and rows that
 * already own a player, stops the others, and plays or creates the chosen ones. The players and
 * items maps share keys and change together: a detached row's player is released, and releaseAll
 * empties both maps and rearms the delayed first check.
 */
package com.belsarel.android.profile.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belsarel.R
import common.Logger
import common.VideoItem
import common.VideoPlayer
import java.util.Random

class VideoSupportRecyclerView : RecyclerView, VideoPlayer.Host {

    interface VisibleRangeListener {
        fun onVisibleRangeChanged(first: Int, last: Int)
    }

    private var visibleRangeListener: VisibleRangeListener? = null

    private var muted: Boolean = false

    private var autoPlay = false
    private var maxActivePlayers = 5
    private var controlsMode = 2
    private var resizeMode = 3
    /**
     * Players by adapter position; items holds the ItemCallback for the same key, and entries are
     * added and removed in pairs.
     */
    private val players = HashMap<Int, VideoPlayer>()
    private val items = HashMap<Int, ItemCallback>()
    /**
     * True until the first child attaches after construction or releaseAll, so only one delayed
     * initial check is posted per cycle.
     */
    private var pendingCheck = true

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    /**
     * Called by every constructor; attribute values replace the field defaults only when an
     * AttributeSet is given, but both listeners are registered in all cases.
     */
    private fun readAttributes(attr: AttributeSet?) {

        if (attr != null) {
            val arr = context.obtainStyledAttributes(attr, R.styleable.VideoSupportRecyclerView)
            maxActivePlayers = arr.getInt(R.styleable.VideoSupportRecyclerView_max_active_videos, maxActivePlayers)
            muted = arr.getBoolean(R.styleable.VideoSupportRecyclerView_exo_muted_videos, muted)
            autoPlay = arr.getBoolean(R.styleable.VideoSupportRecyclerView_exo_auto_play, autoPlay)
            controlsMode = arr.getInt(R.styleable.VideoSupportRecyclerView_exo_controls, controlsMode)
            resizeMode = arr.getInt(R.styleable.VideoSupportRecyclerView_exo_resize_mode, resizeMode)
            arr.recycle()
        }

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a settled list is re-evaluated, so players are not created and stopped for
                // each row passing by during a fling.
                if (newState == SCROLL_STATE_IDLE) {
                    updatePlayers()
                }
            }
        })

        addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {
                if (pendingCheck) {
                    pendingCheck = false
                    // Runs the first selection a second after the first row attaches, since the
                    // scroll listener alone would not fire for the initial screen.
                    postDelayed({ if (context != null) updatePlayers() }, 1000)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Finds the player whose item's row view is the detaching view; because forEach is
                // inline, the return leaves the whole listener right after the single removal, so
                // the changed key set is not iterated further.
                players.keys.forEach {
                    if (players[it] == null) return@forEach
                    if (items[it]?.getItem()?.view == view) {
                        players[it]!!.release()
                        this@VideoSupportRecyclerView.players.remove(it)
                        this@VideoSupportRecyclerView.items.remove(it)
                        return
                    }
                }
            }
        })
    }

    /**
     * Stores the flag for players created later and pushes it to each existing one.
     */
    override fun setMuted(muted: Boolean) {
        this.muted = muted
        players.values.forEach {
            it.muted = muted
            it.applyVolume()
        }
    }

    fun isMuted(): Boolean = muted

    fun setVideoSupportCallBack(actionListener: VisibleRangeListener) {
        visibleRangeListener = actionListener
    }

    /**
     * Stopped players stay in the map, so a position that comes back into the selection is resumed
     * with play rather than rebuilt, and selectPositions keeps favoring it while it stays visible.
     */
    fun updatePlayers() {
        val playPositions = computeVisiblePositions()
        Logger.get().log(TAG, "Play Positions: ${playPositions.joinToString()}")
        val stopPositions = mutableListOf<Int>()

        players.keys.forEach {
            if (!playPositions.contains(it))
                stopPositions.add(it)
        }

        stopPositions.forEach { key ->
            players[key]?.stop()
        }

        playPositions.forEach { key ->
            if (!players.containsKey(key)) {
                // A new position needs its VideoItem from the current child views; if none is
                // found no player is made and a later update tries again.
                val item = findItem(key)
                if (item != null) {
                    createPlayer(key, item)
                }
            } else {
                players[key]?.play()
            }
        }
    }

    private fun createPlayer(i: Int, resource: VideoItem) {
        // The callback is stored first so detach handling can match the player's row view under
        // the same key.
        items[i] = ItemCallback(resource)
        items[i]?.let { host ->
            players[i] = VideoPlayer(context, controlsMode, resizeMode, autoPlay, muted, host, this, resource.isActive, { resource.onAttached() })
        }
    }

    private fun computeVisiblePositions(): ArrayList<Int> {
        val firstVisible = firstVisiblePosition(false)
        val lastVisible = lastVisiblePosition(false)

        Logger.get().log(TAG, "FIRST_VISIBLE: $firstVisible")
        Logger.get().log(TAG, "LAST_VISIBLE: $lastVisible")

        val completelyVisible = ArrayList<Int>()
        val partiallyVisible = ArrayList<Int>()

        // Both bounds are NO_POSITION (-1) for an empty list or an unsupported layout manager;
        // then nothing is selected and the listener is not called.
        if (firstVisible >= 0 && lastVisible >= 0) {

            visibleRangeListener?.onVisibleRangeChanged(firstVisible, lastVisible)

            val firstCompletelyVisible = firstVisiblePosition(true)
            val lastCompletelyVisible = lastVisiblePosition(true)

            Logger.get().log(TAG, "FIRST_COMPLETE_VISIBLE: $firstCompletelyVisible")
            Logger.get().log(TAG, "LAST_COMPLETE_VISIBLE: $lastCompletelyVisible")

            var i = firstVisible

            if (i <= lastVisible) {
                do {
                    // The child index is the offset from the first visible position, e.g. first 3
                    // and last 5 read children 0, 1 and 2; the do-while with i++ < lastVisible
                    // covers both ends inclusive.
                    val view = getChildAt(i - firstVisible)
                    if (view != null) {
                        val resource = view.tag
                        if (resource is VideoItem && resource.isPlayable) {
                            // Membership is decided by the item's own position against the
                            // completely visible range, not by the loop index.
                            if (firstCompletelyVisible <= resource.position && resource.position <= lastCompletelyVisible)
                                completelyVisible.add(resource.position)
                            else
                                partiallyVisible.add(resource.position)
                        }
                    }
                } while (i++ < lastVisible)
            }
        }

        Logger.get().log(TAG, "Completely Visible Positions: ${completelyVisible.joinToString()}")
        Logger.get().log(TAG, "Partially Visible Positions: ${partiallyVisible.joinToString()}")

        // Example: with limit 5 and three completely visible playable rows, all three are chosen
        // and two more are drawn from the partially visible ones.
        val positions = selectPositions(completelyVisible, maxActivePlayers)

        Logger.get().log(TAG, "Final Positions: ${positions.joinToString()}")

        if (positions.size < maxActivePlayers) {
            positions.addAll(selectPositions(partiallyVisible, maxActivePlayers - positions.size))
            Logger.get().log(TAG, "Final Positions Updated: ${positions.joinToString()}")
        }

        return positions
    }

    // Prefers positions that already have a player, then fills up with random other positions.
    private fun selectPositions(positions: ArrayList<Int>, limit: Int): ArrayList<Int> {

        // Example: positions 2, 3, 4, 5 with players at 3 and 9 and limit 2 give [3], then one
        // random pick among 2, 4 and 5; position 9 is not kept because it is not in the input.
        var selected = positions.filter { playingPos -> players.containsKey(playingPos) } as ArrayList<Int>

        // When more existing players qualify than allowed, random ones are dropped, and
        // updatePlayers then stops those positions.
        if (selected.size > limit)
            selected = trimRandomly(selected, limit)
        else if (selected.size < limit) {

            var remaining = positions.filter { remainingPos -> !selected.contains(remainingPos) } as ArrayList<Int>

            while (selected.size < limit && remaining.isNotEmpty()) {
                val move = Random().nextInt(remaining.size)
                selected.add(remaining[move])
                remaining.removeAt(move)
            }
        }

        return selected
    }

    /**
     * Mutates and returns the same list; a limit of zero or less empties it.
     */
    private fun trimRandomly(selected: ArrayList<Int>, limit: Int): ArrayList<Int> {
        while (selected.size > limit) {
            selected.removeAt(Random().nextInt(selected.size))
        }
        return selected
    }

    private fun findItem(key: Int): VideoItem? {
        val firstVisible = firstVisiblePosition(false)
        val lastVisible = lastVisiblePosition(false)

        // Returns null on an empty or unresolved range so the loop below never runs with bad
        // bounds.
        if (firstVisible < 0 || lastVisible < 0 || firstVisible > lastVisible) return null

        var i = firstVisible

        do {
            val view = getChildAt(i - firstVisible)
            if (view != null) {
                val resource = view.tag
                if (resource is VideoItem && resource.position == key)
                    return resource
            }
        } while (i++ < lastVisible)

        return null
    }

    private fun firstVisiblePosition(complete: Boolean): Int {
        // GridLayoutManager extends LinearLayoutManager, so one cast serves both cases.
        return when (layoutManager) {
            is GridLayoutManager, is LinearLayoutManager -> {
                val lm = layoutManager as? LinearLayoutManager
                if (!complete) lm?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
                else lm?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
            }
            is StaggeredGridLayoutManager -> {
                val lm = layoutManager as? StaggeredGridLayoutManager
                // For a staggered grid only the first span's entry of the per-span array is used.
                if (!complete) lm?.findFirstVisibleItemPositions(null)?.firstOrNull() ?: RecyclerView.NO_POSITION
                else lm?.findFirstCompletelyVisibleItemPositions(null)?.firstOrNull() ?: RecyclerView.NO_POSITION
            }
            else -> RecyclerView.NO_POSITION
        }
    }

    private fun lastVisiblePosition(complete: Boolean): Int {
        return when (layoutManager) {
            is GridLayoutManager, is LinearLayoutManager -> {
                val lm = layoutManager as? LinearLayoutManager
                if (!complete) lm?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
                else lm?.findLastCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
            }
            is StaggeredGridLayoutManager -> {
                val lm = layoutManager as? StaggeredGridLayoutManager
                // As in firstVisiblePosition, the first span's entry is taken.
                if (!complete) lm?.findLastVisibleItemPositions(null)?.firstOrNull() ?: RecyclerView.NO_POSITION
                else lm?.findLastCompletelyVisibleItemPositions(null)?.firstOrNull() ?: RecyclerView.NO_POSITION
            }
            else -> RecyclerView.NO_POSITION
        }
    }

    fun refresh() {
        updatePlayers()
    }

    fun reset() {
        releaseAll()
    }

    /** The list's screen is paused: its videos stop. */
    fun pausePlayer() {
        players.values.forEach { it.stop() }
    }

    /** The list's screen is back: the visible videos play again. */
    fun resumePlayer() {
        updatePlayers()
    }

    fun releasePlayer() {
        releaseAll()
    }

    /**
     * Releases every player, forgets all items and rearms the delayed initial check for the next
     * child attach.
     */
    fun releaseAll() {
        players.values.forEach { it.release() }
        players.clear()
        items.clear()
        pendingCheck = true
    }

    /**
     * Adapts a VideoItem to the player's callback, handing over its container and a storage name,
     * which is the item's first name or an empty string when it has none.
     */
    inner class ItemCallback(private val callBack: VideoItem) : VideoPlayer.Callback {

        fun getItem(): VideoItem {
            return callBack
        }

        override fun getContainer(): FrameLayout {
            return callBack.container
        }

        override fun getStorageName(): String {
            return callBack.getNames().firstOrNull() ?: ""
        }
    }

    companion object {
        private const val TAG = "VideoSupportRecyclerView"
    }


}
