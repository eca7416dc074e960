/*
 * Attaches video players to the items of this list and decides which of them play, based on how
 * much of each item's video area is on screen. When the view attaches, one second after the first
 * child attaches, and whenever scrolling stops, updateVideoPlayerView gives a player to up to
 * maxPlayers of the most visible video holders and removes the rest. It then rebuilds the playback
 * queue. Only players at or above autoPlayVisiblePercentage enter the queue, the first maxPlayable
 * of them are prepared, and the others are stopped. Playback positions are saved per url, so a
 * player prepared again resumes where it stopped. Detaching from the window removes every player
 * and re-arms the first-attach update.
 */
package com.belsarel.explore.common.video

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belsarel.explore.R
import com.belsarel.explore.common.SpannedGridLayoutManager
import app.AppLog
import app.VideoPlayerView
import java.util.concurrent.ConcurrentLinkedQueue

class ExploreVideoSupportRecyclerView : RecyclerView {

    private var showControls = false
    private var hasSound = false
    private var autoPlayNextVisible = false
    private var orientation = 0
    /**
     * Upper bound on how many holders get a VideoPlayerView at once; can be overridden by an XML
     * attribute.
     */
    private var maxPlayers = 3
    /**
     * Number of queued players that rebuildPlaybackQueue prepares; any further queued players are
     * stopped.
     */
    private var maxPlayable = 1
    /**
     * Minimum visible fraction, measured along the scroll axis, for a player to enter the playback
     * queue; 0.5 means half of the video area.
     */
    private var autoPlayVisiblePercentage = .5f
    /**
     * Passed unchanged to each new VideoPlayerView, as is resizeMode.
     */
    private var repeatMode = 2
    private var resizeMode = 3

    /**
     * Players keyed by adapter position; updateVideoPlayerView keeps at most maxPlayers entries.
     */
    private var videoViews = HashMap<Int, VideoPlayerView>()

    /**
     * Order of the ratio-sorted visible players; playNextInQueue rotates it by moving the head to
     * the tail.
     */
    private val playbackQueue = ConcurrentLinkedQueue<VideoPlayerView>()
    /**
     * Resume positions keyed by url; a null url is never stored because savePosition skips it.
     */
    private val savedPositions = HashMap<String?, Long>()
    /**
     * Gates the one-time delayed update in the child-attach listener; removeAllVideoViews sets it
     * back to true.
     */
    private var isFirstAttach = true

    constructor(context: Context) : super(context) {
        applyAttributes()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    /**
     * Updates existing players only; players created later read hasSound in their constructor.
     */
    fun setHasSoundEnabled(enabled: Boolean) {
        hasSound = enabled
        videoViews.values.forEach {
            it.setSoundEnabled(hasSound)
        }
    }

    fun isSoundEnabled(): Boolean {
        return hasSound
    }

    private fun rebuildPlaybackQueue() {
        val visibleIndices = visiblePositions(autoPlayVisiblePercentage)
        // Players below the autoplay threshold are stopped, but they stay in videoViews so they
        // can be prepared again.
        val playerViewsNeedRelease = videoViews.filter { !visibleIndices.contains(it.key) }.values
        playerViewsNeedRelease.forEach {
            releaseVideoView(it)
        }
        playbackQueue.clear()
        visibleIndices.forEach {
            videoViews[it]?.let { playerView -> playbackQueue.offer(playerView) }
        }
        val totalPlayerViews = playbackQueue.size
        // The snapshot is taken before playNextInQueue rotates the queue, so index i still refers
        // to the i-th most visible player.
        val queuedPlayerViews = playbackQueue.toList()
        if (totalPlayerViews > 0) {
            repeat(totalPlayerViews) {
                // Example: maxPlayable 1 and queued players A, B, C. A is rotated to the tail and
                // prepared, then B and C are released, which leaves the queue as B, C, A.
                if (it < maxPlayable) {
                    playNextInQueue()
                } else {
                    releaseVideoView(queuedPlayerViews[it])
                }
            }
        }
    }

    fun refreshPlayback() {
        rebuildPlaybackQueue()
    }

    private fun playNextInQueue() {
        // Poll and re-offer rotate the queue, so later calls walk through the players in order.
        val nextInQueue = playbackQueue.poll()
        if (nextInQueue != null) {
            playbackQueue.offer(nextInQueue)
            nextInQueue.prepareVideo()
        }
    }

    /**
     * Does nothing for a player that is already prepared. Otherwise it starts from the saved
     * position, or 0. With autoPlayNextVisible set, the onPrepared callback stops this player and
     * prepares the next one in the queue, cycling through the visible videos.
     */
    private fun VideoPlayerView.prepareVideo() {
        if (isPrepared.not()) {
            val startWindowPosition = savedPositions[url] ?: 0L
            prepare(startWhenReady = true, windowPosition = startWindowPosition)
            setOnPreparedListener(object : VideoPlayerView.OnPreparedListener {
                override fun onPrepared() {
                    if (autoPlayNextVisible) {
                        releaseVideoView(this@prepareVideo)
                        playNextInQueue()
                    }
                }
            })
        }
    }

    private fun releaseVideoView(playerView: VideoPlayerView) {
        // Saves the position before stopping so that prepareVideo can resume the same url later.
        if (playerView.isPrepared) {
            savePosition(playerView.url, playerView.position)
            playerView.stop(false)
        }
    }

    private fun savePosition(url: String?, position: Long) {
        url?.let {
            savedPositions[url] = position
        }
    }

    private fun updateVideoPlayerView() {
        // A ratio of 0 lets any partly visible video holder get a player. Removing comes before
        // creating, so the map never holds more than the current maxPlayers indexes.
        val indexes = visiblePositions().take(maxPlayers)
        AppLog.debug(TAG, "updateVideoPlayerView: $indexes")
        removeVideoViewsNotIn(indexes)
        createMissingVideoViews(indexes)
        rebuildPlaybackQueue()
    }

    private fun createMissingVideoViews(indexes: List<Int>) {
        for (index in indexes) {
            if (!videoViews.containsKey(index)) {
                createVideoView(index)
            }
        }
    }

    /**
     * Runs on every scroll callback. It only stops players that fall out of view; creating and
     * removing players waits for the idle state.
     */
    private fun removeVideoViewsOutsideLimit() {
        val visibleIndexes = visiblePositions(autoPlayVisiblePercentage).take(maxPlayers)
        val playerViewsNeedRelease = videoViews.filter { !visibleIndexes.contains(it.key) }.values
        playerViewsNeedRelease.forEach {
            releaseVideoView(it)
        }
    }

    private fun removeVideoViewsNotIn(indexes: List<Int>) {
        // The keys come from a filtered copy, so removing entries from videoViews does not disturb
        // the loop.
        val playerViewsNeedRemove = videoViews.filter { !indexes.contains(it.key) }.keys
        for (index in playerViewsNeedRemove.toIntArray()) {
            removeVideoView(index)
        }
    }

    private fun removeVideoView(index: Int) {
        // Saves the position before release so that a new player for the same url resumes where
        // this one stopped.
        videoViews[index]?.apply {
            savePosition(url, position)
            release()
            videoViews.remove(index)
            AppLog.debug(TAG, "removePlayerView: $index")
        }
    }

    private fun createVideoView(index: Int) {
        // A player is created only when the holder is a VideoPlayerView.Holder with a non-null
        // playerView; that holder is handed to the player.
        findVideoHolder(index)?.run {
            AppLog.debug(TAG, "createVideoView: $index")
            videoViews[index] = VideoPlayerView(context, repeatMode, resizeMode, showControls, hasSound, this)
        }
    }

    private fun visiblePositions(minRatio: Float = 0f): List<Int> {
        val firstVisiblePosition = firstVisiblePosition()
        val lastVisiblePosition = lastVisiblePosition()
        val result = mutableListOf<Pair<Int, Float>>()
        // Unsupported layout managers report -1, which produces an empty list.
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0 && firstVisiblePosition <= lastVisiblePosition) {
            for (index in firstVisiblePosition..lastVisiblePosition) {
                val holder = findVideoHolder(index)
                holder?.let {
                    val mediaView = it.videoContainer
                    val mediaViewIntersected = Rect()
                    val listViewIntersected = Rect()
                    getGlobalVisibleRect(listViewIntersected)
                    mediaView?.getGlobalVisibleRect(mediaViewIntersected)
                    // Example: vertical orientation with a container height of 400 and 150 px on
                    // screen gives 0.375. That passes the updateVideoPlayerView filter (0) but not
                    // the default queue threshold of 0.5.
                    val mediaViewSize = if (orientation == VERTICAL) mediaViewIntersected.height().toFloat() else mediaViewIntersected.width().toFloat()
                    val mediaViewTotalSize = (if (orientation == VERTICAL) mediaView?.height else mediaView?.width) ?: 0
                    val visibleSize = mediaViewSize / mediaViewTotalSize
                    // Both the overlap with the list's own visible rect and the ratio are
                    // required.
                    val isVisible = mediaViewIntersected.intersect(listViewIntersected) && visibleSize >= minRatio
                    if (isVisible) {
                        result.add(Pair(index, visibleSize))
                    }
                }
            }
        }
        // Most visible first, so take(maxPlayers) and the queue favour the items that are most on
        // screen.
        return result.sortedWith(RatioDescending()).map { it.first }
    }

    private fun findVideoHolder(index: Int): VideoPlayerView.Holder? {
        val holder = findViewHolderForAdapterPosition(index)
        if (holder != null && holder is VideoPlayerView.Holder && holder.playerView != null) {
            return holder
        }
        return null
    }

    private fun firstVisiblePosition(): Int {
        // GridLayoutManager extends LinearLayoutManager, so one cast serves both branches.
        return when (layoutManager) {
            is GridLayoutManager, is LinearLayoutManager -> {
                (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            }
            is SpannedGridLayoutManager -> {
                (layoutManager as? SpannedGridLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            }
            is StaggeredGridLayoutManager -> {
                // Holds one first position per span; the smallest is the earliest visible item.
                val lastVisibles = (layoutManager as? StaggeredGridLayoutManager)?.findFirstVisibleItemPositions(null)
                lastVisibles?.minOrNull() ?: -1
            }
            else -> -1
        }
    }

    private fun lastVisiblePosition(): Int {
        return when (layoutManager) {
            is GridLayoutManager, is LinearLayoutManager -> {
                (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
            }
            is SpannedGridLayoutManager -> {
                (layoutManager as? SpannedGridLayoutManager)?.findLastVisibleItemPosition() ?: -1
            }
            is StaggeredGridLayoutManager -> {
                // Holds one last position per span; the largest is the latest visible item.
                val lastVisibles = (layoutManager as? StaggeredGridLayoutManager)?.findLastVisibleItemPositions(null)
                lastVisibles?.maxOrNull() ?: -1
            }
            else -> -1
        }
    }

    fun removeAllVideoViews() {
        AppLog.debug(TAG, "removeAllVideoPlayer: ${videoViews.size}")
        // Each removeVideoView call shrinks the map, so taking the first key each time eventually
        // empties it.
        while (videoViews.isNotEmpty()) {
            removeVideoView(videoViews.keys.first())
        }
        // The next child attach will schedule the delayed update again.
        isFirstAttach = true
    }

    fun releaseAllVideoViews() {
        // Stops playback but keeps the players, unlike removeAllVideoViews.
        videoViews.values.forEach {
            releaseVideoView(it)
        }
    }

    private fun applyAttributes(attrs: AttributeSet? = null) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ExploreVideoSupportRecyclerView).run {
                // Each attribute falls back to the field's default when it is absent.
                maxPlayers = getInt(R.styleable.ExploreVideoSupportRecyclerView_explore_max_players, maxPlayers)
                maxPlayable = getInt(R.styleable.ExploreVideoSupportRecyclerView_explore_max_playable, maxPlayable)
                autoPlayVisiblePercentage = getFloat(R.styleable.ExploreVideoSupportRecyclerView_explore_auto_play_visible_percentage, autoPlayVisiblePercentage)
                hasSound = getBoolean(R.styleable.ExploreVideoSupportRecyclerView_explore_has_sound, hasSound)
                showControls = getBoolean(R.styleable.ExploreVideoSupportRecyclerView_explore_show_controls, showControls)
                repeatMode = getInt(R.styleable.ExploreVideoSupportRecyclerView_explore_player_repeat_mode, repeatMode)
                resizeMode = getInt(R.styleable.ExploreVideoSupportRecyclerView_explore_player_resize_mode, resizeMode)
                autoPlayNextVisible = getBoolean(R.styleable.ExploreVideoSupportRecyclerView_explore_auto_play_next_visible, autoPlayNextVisible)
                recycle()
            }
        }
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //only update player when user idle
                if (newState == SCROLL_STATE_IDLE) {
                    // Creating, removing and re-queuing players happens only once scrolling has
                    // stopped.
                    updateVideoPlayerView()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                removeVideoViewsOutsideLimit()
            }
        })
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                AppLog.debug(TAG, "onChildViewAttachedToWindow")
                if (isFirstAttach) {
                    isFirstAttach = false
                    // Runs the first update one second after the first child attaches, and only
                    // once per isFirstAttach cycle.
                    postDelayed({
                        if (context != null) {
                            updateVideoPlayerView()
                        }
                    }, 1000L)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                AppLog.debug(TAG, "onChildViewDetachedFromWindow")
            }
        })
        // Orientation is read once from the layout-manager XML attributes and is not taken from
        // the layoutManager at runtime.
        orientation = LayoutManager.getProperties(context, attrs, 0, 0).orientation
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateVideoPlayerView()
    }

    override fun onDetachedFromWindow() {
        // Positions are saved and players released before the view leaves the window.
        removeAllVideoViews()
        super.onDetachedFromWindow()
    }

    private inner class RatioDescending : Comparator<Pair<Int, Float>> {
        override fun compare(a: Pair<Int, Float>, b: Pair<Int, Float>): Int {
            // The arguments are swapped to sort in descending order; sortedWith is stable, so
            // equal ratios keep their adapter order.
            return compareValues(b.second, a.second)
        }
    }

    companion object {
        private const val TAG = "ExploreVideoSupportRecyclerView"
    }
}
