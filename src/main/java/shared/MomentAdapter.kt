package shared

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import o.PreviewViewHolder

/**
 * A story player: shows one page at a time for its duration, with one progress bar a page. The left
 * and right buttons of a page step back and on; stepping past the first or the last page reports
 * finish(false) or finish(true). Subclasses make and bind the pages (MomentView shows them).
 */
abstract class MomentAdapter(val context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    private val indicators = ArrayList<ProgressBar>()
    private var onShowView: ((View) -> Unit)? = null
    private var onRefresh: (() -> Unit)? = null
    private var onFinish: ((Boolean) -> Unit)? = null
    private var holder: PreviewViewHolder? = null
    private var loading: ProgressBar? = null
    private var current = 0
    private var durationMs = DEFAULT_DURATION_MS
    private var elapsedMs = 0L
    private var startedAt = 0L
    private var playing = false

    private val tick = object : Runnable {
        override fun run() {
            if (!playing) return
            val elapsed = elapsedMs + SystemClock.uptimeMillis() - startedAt
            indicators.getOrNull(current)?.progress = (elapsed * MAX_PROGRESS / durationMs.coerceAtLeast(1L)).toInt().coerceAtMost(MAX_PROGRESS)
            if (elapsed >= durationMs) move(current + 1) else handler.postDelayed(this, TICK_MS)
        }
    }

    abstract fun getItemCount(): Int

    abstract fun getHeaderText(): String

    abstract fun getItemViewType(position: Int): Int

    abstract fun onCreateViewHolder(viewType: Int, position: Int): PreviewViewHolder

    abstract fun onBindViewHolder(holder: PreviewViewHolder, position: Int)

    abstract fun onViewDetachedFromWindow(holder: PreviewViewHolder, position: Int)

    abstract fun onViewAttachedToWindow(holder: PreviewViewHolder, position: Int)

    abstract fun getRightButton(viewHolder: PreviewViewHolder, position: Int): View?

    abstract fun getLeftButton(viewHolder: PreviewViewHolder, position: Int): View?

    abstract fun onDetach()

    fun setOnShowViewListener(listener: (View) -> Unit) {
        onShowView = listener
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        onRefresh = listener
    }

    fun setOnFinishListener(listener: (Boolean) -> Unit) {
        onFinish = listener
    }

    fun progressIndicators(): List<View> = indicators

    fun getCurrent(): Int = current

    /** Shows the page at [position] (the first page when out of range) and starts its progress. */
    fun start(position: Int) {
        indicators.clear()
        for (i in 0 until getItemCount()) {
            indicators.add(ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = MAX_PROGRESS
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            })
        }
        onRefresh?.invoke()
        if (getItemCount() > 0) show(if (position in 0 until getItemCount()) position else 0)
    }

    /** The page's own length, for a video once its duration is known. */
    fun setItemDuration(seconds: Int) {
        durationMs = seconds * 1000L
    }

    /** Starts the current page's progress again from nothing. */
    fun startProgress() {
        stopPlaying()
        elapsedMs = 0
        resumeProgress()
    }

    fun stopPlaying() {
        if (playing) elapsedMs += SystemClock.uptimeMillis() - startedAt
        playing = false
        handler.removeCallbacks(tick)
    }

    fun showLoading() {
        loading?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading?.visibility = View.GONE
    }

    fun onResume() {
        holder?.let { onViewAttachedToWindow(it, current) }
    }

    fun onPause() {
        holder?.let { onViewDetachedFromWindow(it, current) }
    }

    fun onDestroy() {
        stopPlaying()
        holder = null
        onDetach()
    }

    private fun resumeProgress() {
        startedAt = SystemClock.uptimeMillis()
        playing = true
        handler.post(tick)
    }

    private fun move(position: Int) {
        stopPlaying()
        when {
            position >= getItemCount() -> onFinish?.invoke(true)
            position < 0 -> onFinish?.invoke(false)
            else -> show(position)
        }
    }

    private fun show(position: Int) {
        holder?.let { onViewDetachedFromWindow(it, current) }
        current = position
        durationMs = DEFAULT_DURATION_MS
        indicators.forEachIndexed { i, bar -> bar.progress = if (i < position) MAX_PROGRESS else 0 }
        val page = FrameLayout(context)
        val next = onCreateViewHolder(getItemViewType(position), position)
        holder = next
        page.addView(next.itemView)
        loading = ProgressBar(context).also {
            page.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        hideLoading()
        getLeftButton(next, position)?.setOnClickListener { move(current - 1) }
        getRightButton(next, position)?.setOnClickListener { move(current + 1) }
        onShowView?.invoke(page)
        onBindViewHolder(next, position)
        onViewAttachedToWindow(next, position)
        startProgress()
    }

    companion object {
        private const val DEFAULT_DURATION_MS = 5000L
        private const val MAX_PROGRESS = 1000
        private const val TICK_MS = 50L
    }
}
