/*
 * A horizontal progress bar that animates from 0 to 100 over a set number of seconds and reports
 * completion to a TimeWatcherCallback with its request id. start() attaches the end listener if
 * needed, applies the current duration, resets progress and runs one ObjectAnimator; pause, resume
 * and cancel act on that same animator. cancel() detaches the listener, and ensureListener()
 * attaches a new one before the next start or resume. Duration changes take effect only at the
 * next start().
 */
package o

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

class AnimatedProgressBar(
    context: Context,
    private val requestId: Int,
    private var durationInSeconds: Int,
    private val timeWatcherMoment: TimeWatcherCallback,
    private val progressDrawableRes: Int
) : ProgressBar(context, null, 0, android.R.style.Widget_ProgressBar_Horizontal) {

    /**
     * The start value is read from progress when this field is initialised, and the end value is
     * fixed at 100.
     */
    private val animator: ObjectAnimator =
        ObjectAnimator.ofInt(this, "progress", progress, 100)

    private var started = false
    private var listener: Animator.AnimatorListener? = null

    init {
        setupLayout()
    }

    fun setDurationInSeconds(durationInSeconds: Int) {
        this.durationInSeconds = durationInSeconds
    }

    private fun setupLayout() {
        val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f)
        // The weight of 1 shares the row's width among sibling bars.
        params.marginEnd = DimensionUtils.dpToPx(5f, context)
        max = 100
        progress = 0
        layoutParams = params

        progressDrawable = ContextCompat.getDrawable(context, progressDrawableRes)
    }

    fun setUpProgress() {
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                timeWatcherMoment.onTimeFinished(requestId)
            }

            override fun onAnimationCancel(animation: Animator?) {
                animation?.removeAllListeners()
                animator.removeListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        }
        this.listener = listener

        animator.addListener(listener)
    }

    private fun removeListener() {
        animator.removeListener(listener)
    }

    fun start() {
        ensureListener()
        // The value is in seconds, so 3 becomes 3000 ms.
        animator.duration = (durationInSeconds * 1000).toLong()
        progress = 0
        animator.start()
        started = true
    }

    fun cancel() {
        animator.cancel()
        removeListener()
    }

    fun pause() {
        animator.pause()
    }

    fun resume() {
        ensureListener()
        // Resuming is skipped before the first start().
        if (started) {
            animator.resume()
            // The animation may already have reached the end while paused
            if (progress == max) {
                timeWatcherMoment.onTimeFinished(requestId)
            }
        }
    }

    private fun ensureListener() {
        // The listener is attached again only when the animator reports no listener list.
        if (animator.listeners == null) {
            setUpProgress()
        }
    }

    fun updateDuration(durationInSeconds: Int) {
        this.durationInSeconds = durationInSeconds
    }
}
