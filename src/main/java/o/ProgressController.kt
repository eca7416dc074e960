/*
 * Steps through a sequence of pages, each with a subclass-built holder and an AnimatedProgressBar
 * whose timer, when it finishes, advances to the next page. setup rebuilds holders and bars from
 * getCount and selects a starting index. showNext and showPrevious move currentIndex, reset every
 * bar relative to it, activate the new holder and report its view. At either end they call the
 * finish callback instead. Taps on the previous and next views step the sequence, and holding a
 * view for 300 ms pauses the current bar until release.
 */
package o

import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import com.belsarel.R

abstract class ProgressController(val context: Context) {

    /**
     * Filled by setup in position order alongside bars, so index i in both lists refers to the
     * same page.
     */
    private var holders = ArrayList<ProgressHolder>()

    private var onViewChange: ((View) -> Unit)? = null
    private var onViewFinish: ((Boolean) -> Unit)? = null
    private var onViewSetChange: (() -> Unit)? = null

    abstract fun getCount(): Int

    private var bars: MutableList<AnimatedProgressBar> = ArrayList()

    /**
     * Changed only by selectIndex, showNext and showPrevious.
     */
    var currentIndex: Int = 0
        private set

    fun getProgressBars(): List<AnimatedProgressBar> {
        return bars
    }

    fun getHolder(position: Int): ProgressHolder {
        return holders[position]
    }

    /**
     * Calling it again replaces every page, and the set-change callback fires before the first
     * page is shown. When getCount is non-zero, currentIndex must be below it, because showCurrent
     * reads the holder at that index.
     */
    fun setup(currentIndex: Int) {
        holders.clear()
        bars.clear()

        for (i in 0 until getCount()) {
            val holder = createHolder(getViewType(i), i)

            holders.add(holder)
            // Each bar takes its holder's duration, so pages can run for different lengths.
            bars.add(createProgressBar(i, holder.getDuration()))
        }

        onViewSetChange?.invoke()
        selectIndex(currentIndex)
    }

    private fun createProgressBar(position: Int, duration: Int): AnimatedProgressBar {
        return AnimatedProgressBar(context, position, duration, object :
            TimeWatcherCallback {
            // Any finished bar advances from currentIndex, not from indexFinished, which is only
            // logged.
            override fun onTimeFinished(indexFinished: Int) {
                AppLogger.log(
                    "progressbar",
                    "tag: ${logTag()} indexFinished: $indexFinished current: ${this@ProgressController.currentIndex} count: ${getCount()}"
                )
                showNext()
            }

        }, barDrawable())
    }

    abstract fun getViewType(position: Int): Int
    abstract fun createHolder(viewType: Int, position: Int): ProgressHolder
    abstract fun onPaused(holder: ProgressHolder, position: Int)
    abstract fun onResumed(holder: ProgressHolder, position: Int)
    abstract fun onActivated(holder: ProgressHolder, position: Int)
    abstract fun onFinished()

    open fun getPreviousView(holder: ProgressHolder, position: Int): View? = null

    open fun getNextView(holder: ProgressHolder, position: Int): View? = null

    open fun logTag(): String = ""

    @DrawableRes
    fun barDrawable() = R.drawable.green_lightgrey_drawable


    /**
     * With zero pages the index is stored but nothing is shown, so no holder is read from an empty
     * list.
     */
    private fun selectIndex(value: Int) {
        currentIndex = value
        if (getCount() != 0)
            showCurrent()
    }


    /**
     * count is the last valid index. With 3 pages and currentIndex 2, the check 2 < 2 fails, so
     * onFinished runs and the finish callback gets true. At currentIndex 1 it moves to 2 and shows
     * that page.
     */
    fun showNext() {
        val count = getCount() - 1
        if (currentIndex < count) {
            currentIndex++

            showCurrent()
            AppLogger.log("next", "tag: ${logTag()} has next: $currentIndex count: ${count}")

        } else {
            AppLogger.log("next", "tag: ${logTag()}  finish:  $currentIndex count: ${count}")
            onFinished()
            onViewFinish?.invoke(true)
        }
    }

    /**
     * On the first page it stays put and reports false to the finish callback.
     */
    fun showPrevious() {
        if (currentIndex > 0) {
            currentIndex--

            showCurrent()
        } else {
            onViewFinish?.invoke(false)
        }
    }

    /**
     * Bars are reset first, then the holder is activated and its touch listeners are installed,
     * and last the view-change callback receives the holder's view.
     */
    private fun showCurrent() {
        val current = getHolder(currentIndex)

        updateAllBars()

        activate(current, currentIndex)

        onViewChange?.invoke(current.view)
    }

    /**
     * Restarts the current bar from zero. The size check makes it do nothing before setup or when
     * there are no pages.
     */
    fun startTimer() {
        if (bars.size > 0) {
            bars[currentIndex].apply {
                setProgress(0)
                start()
                AppLogger.log("progress", "1) timerStart-> current: $currentIndex")
            }
        }
    }

    /**
     * Pauses both the current bar and, through onPaused, the current page; the long-press runnable
     * calls it.
     */
    fun pauseTimer() {
        AppLogger.log("progress", "timerPause: $currentIndex")
        if (bars.size > 0) {
            bars[currentIndex].pause()
            onPaused(holders[currentIndex], currentIndex)
            AppLogger.log("progress", "2) timerPause-> current: $currentIndex")
        }
    }

    fun resumeTimer() {
        AppLogger.log("progress", "timerResume: $currentIndex")
        if (bars.size > 0) {
            bars[currentIndex].resume()
            onResumed(holders[currentIndex], currentIndex)
            AppLogger.log("", "3) timerResume-> current: $currentIndex")
        }
    }

    /**
     * Only the current bar's duration changes; the other bars keep the durations they got in
     * setup.
     */
    fun editDuration(duration: Int) {
        if (bars.size > 0 && currentIndex < getCount()) {
            bars[currentIndex].updateDuration(duration)
            AppLogger.log("progress", "4) editDuration-> current: $currentIndex")
        }
    }

    /**
     * With 4 bars and currentIndex 2, bars 0 and 1 are filled to 100 and cancelled, bar 2 is
     * zeroed, set up and started, and bar 3 is zeroed and cancelled.
     */
    private fun updateAllBars() {
        for ((index, progress) in bars.withIndex()) {
            when {
                index < currentIndex -> {
                    progress.setProgress(100)
                    progress.cancel()
                }
                index == currentIndex -> {
                    progress.setProgress(0)
                    progress.setUpProgress()
                    progress.start()
                }
                index > currentIndex -> {
                    progress.setProgress(0)
                    progress.cancel()
                }
            }
        }
        AppLogger.log("progress", "0) setup-> current: $currentIndex")
    }

    /**
     * Zeroes and cancels every bar but leaves currentIndex alone, so a later startTimer restarts
     * the same page.
     */
    fun resetAll() {
        bars.let {
            for (progress in it) {
                progress.setProgress(0)
                progress.cancel()
            }
        }

        AppLogger.log("progress", "0) setup-> current: $currentIndex")
    }

    fun setOnViewChange(onViewChange: (View) -> Unit) {
        this.onViewChange = onViewChange
    }

    fun setOnViewSetChange(onViewSetChange: () -> Unit) {
        this.onViewSetChange = onViewSetChange
    }

    fun setOnViewFinish(onViewFinish: (Boolean) -> Unit) {
        this.onViewFinish = onViewFinish
    }

    private fun activate(holder: ProgressHolder, position: Int) {
        onActivated(holder, position)

        val previousView = getPreviousView(holder, position)
        val nextView = getNextView(holder, position)

        setTouchListeners(previousView, nextView)
    }

    /**
     * Each activation creates a fresh Handler, runnable and flag, and sets one shared listener on
     * both views, replacing the listeners from earlier pages.
     */
    private fun setTouchListeners(previousView: View?, nextView: View?) {
        var isLongPressOn = false
        // Handler() binds to the calling thread's Looper, so the long-press runnable runs on that
        // thread.
        val handler = Handler()

        val longPressed = Runnable {
            isLongPressOn = true
            pauseTimer()
        }

        val touchListener = View.OnTouchListener { touchView, motionEvent ->
            when (motionEvent?.action) {
                // A press arms a 300 ms timer. If the timer fires before release, the bar is
                // paused and the release resumes it instead of navigating.
                MotionEvent.ACTION_DOWN -> {
                    isLongPressOn = false
                    handler.postDelayed(longPressed, 300)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    handler.removeCallbacks(longPressed)

                    if (isLongPressOn) {
                        resumeTimer()
                    } else {
                        // The views are told apart by id, and next is checked first, so two views
                        // with the same id both act as next.
                        if (touchView?.id == nextView?.id) {
                            showNext()
                        } else if (touchView?.id == previousView?.id) {
                            showPrevious()
                        }
                    }
                    true
                }
                // Cancel only undoes a long-press pause; a cancelled short tap does nothing.
                MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(longPressed)

                    if (isLongPressOn) {
                        isLongPressOn = false
                        resumeTimer()
                    }
                    true
                }
                else -> false
            }
        }

        previousView?.setOnTouchListener(touchListener)
        nextView?.setOnTouchListener(touchListener)
    }
}
