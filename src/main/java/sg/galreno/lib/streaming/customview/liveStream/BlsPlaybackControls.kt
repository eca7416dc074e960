/*
 * Shows an overlay of playback controls: a play/pause button, a seek bar with buffered progress,
 * and labels for the current position and the duration. User actions are reported through
 * PlaybackListener. Each constructor inflates a layout, binds the views and attaches listeners.
 * The host then pushes state in through updatePlayState, updatePosition, setPlaybackDuration and
 * setBufferedProgress. Button clicks and finished seeks call showControls, which restarts an
 * 8-second timer. When the timer runs out, its runnable starts a 2-second alpha fade that ends by
 * setting the view GONE.
 */
package sg.galreno.lib.streaming.customview.liveStream

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import o.Logger
import common.LayoutRepository as PlaybackService
import o.TimeFormatter

import sg.galreno.lib.streaming.R

class BlsPlaybackControls : ConstraintLayout, SeekBar.OnSeekBarChangeListener {
    private var isPlaying: Boolean = false
    private lateinit var playbackPlayPause: ImageButton
    private lateinit var playbackSeekBar: SeekBar
    private lateinit var playbackCurrentPosition: TextView
    private lateinit var playbackDuration: TextView

    /**
     * Holds the last position pushed by updatePosition, or the thumb value captured when a drag
     * began; onStopTrackingTouch compares against it to tell the seek direction.
     */
    private var progress: Int = 0
    /**
     * True between the start and the stop of a drag; while it is set, updatePosition ignores host
     * updates so the thumb stays under the finger.
     */
    private var isSeeking: Boolean = false

    var playbackListeners: PlaybackListener? = null

    /**
     * The service instance is fetched on first use, which happens during inflateLayout in every
     * constructor.
     */
    private val serviceLazy = lazy {
        PlaybackService.instance()
    }

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
        setUp()
    }

    private fun setUp() {
        inflateLayout()
    }

    private fun inflateLayout() {
        val binder = getService().playbackControlsLayout()
        // A non-zero layout supplied by the service replaces the default one
        val layoutResId = binder?.layoutId() ?: 0
        val layoutId = if (layoutResId != 0) layoutResId else R.layout.bls_layout_playback_controls
        LayoutInflater.from(context).inflate(layoutId, this, true)

        // The inflated layout must contain ibPlayPause, seekBar, tvCurrentPosition and tvDuration,
        // because the lateinit fields are assigned from findViewById.
        bindViews()

        bindListeners()
    }

    private fun bindViews() {
        playbackPlayPause = findViewById(R.id.ibPlayPause)
        playbackSeekBar = findViewById(R.id.seekBar)
        playbackCurrentPosition = findViewById(R.id.tvCurrentPosition)
        playbackDuration = findViewById(R.id.tvDuration)
    }

    private fun bindListeners() {
        playbackPlayPause.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                showControls()

                // The listener is told what to do based on the state before the click, and only
                // then is the state flipped: if it was playing, onPause fires and the icon
                // switches to play.
                if (isPlaying) {
                    playbackListeners?.onPause()
                } else {
                    playbackListeners?.onPlay()
                }
                updatePlayState(!isPlaying)
            }
        })

        playbackSeekBar.setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(bar: SeekBar) {
        isSeeking = true

        progress = bar.progress

        playbackListeners?.onSeekStarted()

        // Removes any pending hide so the controls stay up for the whole drag; onStopTrackingTouch
        // restarts the timer through showControls.
        showInstantly()
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        isSeeking = false

        // For example, a drag that starts at 40 and is released at 25 reports onSeek(25, true).
        val backward = bar.progress < progress
        playbackListeners?.onSeek(bar.progress, backward)

        showControls()
    }

    fun isShowing(): Boolean {
        return this.visibility == View.VISIBLE
    }

    fun showControls() {
        // Cancel runs before the view is set VISIBLE because a cancelled animator still calls
        // onAnimationEnd, which sets GONE.
        fadeAnimator.cancel()
        visibility = View.VISIBLE

        alpha = 1f

        handler.removeCallbacks(hideRunnable)
        // Removing the callback first keeps only one hide pending, so each call restarts the full
        // 8000 ms wait.
        handler.postDelayed(hideRunnable, 8000)
    }

    private fun showInstantly() {
        handler.removeCallbacks(hideRunnable)
        fadeAnimator.cancel()
        alpha = 1f
        visibility = View.VISIBLE
    }

    private val hideRunnable: Runnable = Runnable() {
        Logger.log("runnableHideControls")
        startFade()
    }

    /**
     * This is initialised before any constructor body runs, so setUp and later calls can use it;
     * onAnimationEnd removes the faded view from layout.
     */
    private val fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 2000
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                visibility = View.GONE

                Logger.log("ObjectAnimator end")
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
    }

    fun startFade() {
        fadeAnimator.start()
    }

    private fun applyAttributes(context: Context, set: AttributeSet, defStyleAttr: Int = 0) {

    }

    fun updatePlayState(isPlay: Boolean) {
        // Returns early when the state is unchanged, so the icon is only reset on a real change.
        if (isPlay == isPlaying) return

        isPlaying = isPlay

        if (isPlay) {
            playbackPlayPause.setImageResource(R.drawable.ic_playback_pause)
        } else {
            playbackPlayPause.setImageResource(R.drawable.ic_playback_play)
        }
    }

    fun isPlaying(): Boolean = isPlaying

    fun setPlaybackDuration(duration: Long) {
        playbackDuration.text = TimeFormatter.formatMillis(duration)
    }

    fun updatePosition(position: Long, duration: Long, progress: Int) {
        if (isSeeking) return

        this.progress = progress
        playbackSeekBar.progress = this.progress
        playbackCurrentPosition.text = TimeFormatter.formatMillis(position)

        playbackDuration.text = TimeFormatter.formatMillis(duration)
    }

    fun setBufferedProgress(progress: Int) {
        // The buffered amount is shown on the same scale as the main progress.
        playbackSeekBar.secondaryProgress = progress
    }

    private fun getService(): PlaybackService {
        return serviceLazy.value
    }

    interface PlaybackListener {
        fun onPlay()
        fun onPause()
        fun onSeek(position: Int, backward: Boolean)
        fun onSeekStarted()
    }
}
