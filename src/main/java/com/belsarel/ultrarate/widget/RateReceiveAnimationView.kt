/*
 * Plays a reception effect for the newest rate on a post: a looping sound, a one-shot vibration, a
 * Lottie burst and a counter climbing from the start value to the rating, after which the plaque
 * card is shown. Fetches are attempted on attach, on post id or fetch-flag changes, and on each
 * onDataChanged notification from the registry. A request goes out only once a positive post id is
 * set and fetching is enabled. A result whose id matches the last one played is ignored, every
 * start marks the post as viewed, and detaching stops playback and cancels pending requests.
 */
package com.belsarel.ultrarate.widget

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.toUltraRatePlaque
import com.belsarel.ultrarate.widget.plaque.PlaqueView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.ultrarate_rate_receive_animation_view.view.*
import o.DataListener
import o.DataSourceRegistry
import o.RateFormatter
import o.ThreadUtils
import app.UltraRateRepository
import o.ViewUtils

class RateReceiveAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataListener {

    /**
     * Created anew for each animation start and released on stop; null whenever no sound is
     * playing.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var plaque: UltraRatePlaque? = null
    private var timer: Timer? = null
    private var postId: Long = 0
    /**
     * Off by default, so nothing is fetched until setFetchEnabled(true) is called, even with a
     * valid post id.
     */
    private var fetchEnabled = false
    private var rating: Double = 0.0
    /**
     * True from startAnimation until stopAnimation; while set, taps on the view do not hide it.
     */
    private var animating: Boolean = false
    private var counterTask: TimerTask? = null
    /**
     * Value currently displayed, advanced by a fixed step on each timer tick until it reaches
     * rating.
     */
    private var counter: Double = 0.0
    private var duration: Int = DurationType.THREE_SEC_DURATION.milli

    /**
     * Id of the most recently played rate, compared against each fetched result to skip repeats.
     */
    private var lastRateId = ""

    private val repository = UltraRateRepository()
    private val disposables = CompositeDisposable()

    /**
     * The layout must be inflated first, because the synthetic view references used by the later
     * steps resolve against it.
     */
    init {
        addAnimationView()
        setClickListener()
        setAnimationSpeed()
        tv_counter.text = "0"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DataSourceRegistry.register(this)
        fetchLatestUltraRate()
    }

    /**
     * clear() rather than dispose() leaves the composite usable, so requests issued after a later
     * reattach are still tracked and cancelled.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DataSourceRegistry.unregister(this)
        stopAnimation()
        disposables.clear()
    }

    private fun addAnimationView() {
        addView(View.inflate(context, R.layout.ultrarate_rate_receive_animation_view, null))
    }

    private fun setClickListener() {
        this.setOnClickListener {
            // Taps dismiss the view only after the count has finished; taps during the animation
            // are ignored.
            if (animating.not()) {
                visibility = View.GONE
            }
        }
    }

    override fun onDataChanged() {
        Log.e("fetchUltraRatePost", "onDataChanged 1")
        fetchLatestUltraRate()
    }

    fun setPostId(postId: Long) {
        this.postId = postId
        fetchLatestUltraRate()
    }

    fun setFetchEnabled(fetchEnabled: Boolean) {
        this.fetchEnabled = fetchEnabled
        fetchLatestUltraRate()
    }

    /**
     * Both conditions are checked here, so the first request goes out from whichever call
     * completes the pair. Results are delivered on the main thread because onSuccess updates views
     * and starts sound and animation.
     */
    private fun fetchLatestUltraRate() {
        if (postId > 0 && fetchEnabled) {
            repository.getLatest(postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        Log.i("getLatestUltraRate", "onError: $it")
                    },
                    onSuccess = {
                        Log.i("getLatestUltraRate", "onSuccess: ${it.postId}")
                        if (lastRateId != it.id) {
                            // Recording the id before starting keeps a later notification for the
                            // same rate from restarting the effect.
                            lastRateId = it.id
                            setPlaqueData(it.toUltraRatePlaque())
                            startAnimation()
                        }
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Sends the viewed flag for the current post each time an animation starts; failures are only
     * logged and do not affect playback.
     */
    private fun markViewed() {
        if (postId > 0) {
            repository.markViewed(postId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        Log.i("isAnimationView", "onError: $it")
                    },
                    onComplete = {
                        Log.i("isAnimationView", "onComplete")
                    }
                ).addTo(disposables)
        }
    }

    internal fun setPlaqueData(ultraRatePlaque: UltraRatePlaque) {
        this.plaque = ultraRatePlaque
    }

    /**
     * The card is shown only if plaque data was set; without it, only the counter refresh runs.
     */
    internal fun showPlaque() {
        plaque?.let {
            cl_card.setPlaqueData(it)
            visibility = VISIBLE
            cl_card.visibility = View.VISIBLE
        }
        ViewUtils.refresh(tv_counter)
    }

    internal fun startAnimation() {
        // A missing plaque animates toward zero, which finishes on the first counter tick.
        startAnimation(0.0, plaque?.diamondRating ?: 0.0)
    }

    private fun startAnimation(startValue: Double, endValue: Double, duration: Int = -1) {
        // Restarting while active first tears down the timer, sound and Lottie, so the previous
        // run does not keep ticking alongside the new one.
        if (animating) {
            stopAnimation()
        }
        // The duration comes from the truncated end value. For example, 1500 gives 3400 ms, 2000.9
        // truncates to 2000 and also gives 3400 ms, 5000 gives 6000 ms, and 90000 gives 11000 ms.
        // Values outside both ranges, including negatives, also take 11000 ms.
        this.duration = if (duration < 0) {
            when (endValue.toInt()) {
                in 0..2000 -> DurationType.THREE_SEC_DURATION.milli
                in 2001..80000 -> DurationType.FIVE_SEC_DURATION.milli
                else -> DurationType.TEN_SEC_DURATION.milli
            }
        } else {
            duration
        }
        animating = true
        visibility = View.VISIBLE
        counter = startValue
        rating = endValue
        markViewed()
        vibrate()
        startSound()
        setAnimationResource(this.duration)
        // counter, rating and this.duration must all be set before startCounter, which derives its
        // step from them.
        startCounter()
        playLottie()
    }

    private fun setAnimationResource(duration: Int) {

        // Matches the chosen duration to a Lottie clip of the same length; any other explicit
        // duration falls back to the generic burst clip.
        animation_view.setAnimation(when (duration) {
            DurationType.THREE_SEC_DURATION.milli -> R.raw.ultrarate_burst_animation_3sec
            DurationType.FIVE_SEC_DURATION.milli -> R.raw.ultrarate_burst_animation_5sec
            DurationType.TEN_SEC_DURATION.milli -> R.raw.ultrarate_burst_animation_10sec
            else -> R.raw.ultrarate_burst_animation
        })
    }

    internal fun stopAnimation() {
        animating = false
        hideAnimation()
        stopCounter()
        stopSound()
    }

    private fun setAnimationSpeed() {
        animation_view.speed = 1.0f
    }

    private fun playLottie() {
        animation_view.visibility = View.VISIBLE
        animation_view.playAnimation()
    }

    private fun hideAnimation() {
        animation_view.visibility = View.INVISIBLE
        animation_view.pauseAnimation()
    }

    private fun startCounter() {
        if (timer == null) timer = Timer()

        // The counter ticks every 70 ms, so it reaches the rating when the animation ends.
        val differenceFactor = duration / 70L
        // This uses integer division. With 3400 ms there are 48 ticks, so a rating of 1500
        // advances 31.25 per tick; 6000 ms yields 85 ticks and 11000 ms yields 157.
        val difference = rating / differenceFactor

        tv_counter.visibility = View.VISIBLE
        // The plaque card stays hidden while counting and reappears through showPlaque after the
        // count ends.
        cl_card.visibility = View.GONE
        counterTask = object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    // The timer runs on a background thread; the UI update is posted to the main
                    // thread. Once counter reaches rating, the final value is shown instead of
                    // the overshoot.
                    if (counter < rating) {
                        tv_counter.text = resources.getString(
                            R.string.ultrarate_receive_format,
                            RateFormatter.format(counter, "")
                        )
                    } else {
                        // stopAnimation cancels this timer from inside its own task, which makes
                        // this tick the last one run.
                        stopAnimation()
                        tv_counter.text = resources.getString(
                            R.string.ultrarate_receive_format,
                            RateFormatter.format(rating, "")
                        )
                        // The half-second delay keeps the final value on screen before the card
                        // appears.
                        Handler(Looper.getMainLooper()).postDelayed({ showPlaque() }, 500)
                    }
                    counter += difference
                }
            }
        }
        // The first tick runs immediately, so a zero rating shows its final value and stops at
        // once.
        timer?.schedule(counterTask, 0, 70)
    }

    private fun stopCounter() {
        // Both fields are nulled so the next startCounter builds a fresh Timer, since a cancelled
        // Timer cannot schedule again.
        timer?.cancel()
        counterTask?.cancel()
        timer = null
        counterTask = null
    }

    private fun vibrate() {
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (v.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // Vibrates once for 500 ms, using VibrationEffect on API 26 and above and the
                // older duration overload below it.
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            else
                @Suppress("DEPRECATION")
                v.vibrate(500)
        }
    }

    private fun startSound() {
        // Releasing any earlier player first keeps a restart from leaving a looping sound behind.
        stopSound()
        mediaPlayer = MediaPlayer.create(this.context, R.raw.ultrarate_burst_sound_effect).apply {
            // MediaPlayer.create returns null on failure, so the safe calls let the animation
            // proceed without sound.
            this?.isLooping = true
            this?.start()
        }
    }

    private fun stopSound() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Durations are in milliseconds. Each value is also matched in setAnimationResource to pick
     * its clip, so the values must stay distinct.
     */
    enum class DurationType constructor(val milli: Int) {
        THREE_SEC_DURATION(3400),
        FIVE_SEC_DURATION(6000),
        TEN_SEC_DURATION(11000)
    }

    companion object {
    }

}
