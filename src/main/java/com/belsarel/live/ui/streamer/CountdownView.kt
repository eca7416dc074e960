/*
 * Shows a countdown in a single inflated label and then removes itself from its parent.
 * startCountdown sets the count to 3 and starts a one-second RxJava timer, and each tick starts
 * the next one on the main thread. Each tick writes the current count and then decrements it, so
 * the label reads 3, 3, 2, 1 and then a live message in a larger font. The tick after that removes
 * the view. Only the latest pending timer is held in disposable, which removal and detachment both
 * dispose.
 */
package com.belsarel.live.ui.streamer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.belsarel.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import o.SingleTextBinding
import java.util.concurrent.TimeUnit

class CountdownView : FrameLayout {

    @JvmField
    val views = mutableMapOf<Int, View>()

    private var binding: SingleTextBinding? = null
    private var countdown = 3
    private var disposable: Disposable? = null

    fun inflateLayout() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.countdown_layout,
            this,
            false
        )
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    /**
     * Each timer fires once; the chain goes on only because tick calls this again, and each call
     * replaces disposable with the newest timer.
     */
    private fun scheduleTick() {
        disposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::tick)
    }

    // Shows the remaining count each second, then the live message once, then removes the view.
    private fun tick(l: Long) {
        // The count is negative only after the live message has been shown for one tick, and this
        // branch schedules nothing, so the chain ends here.
        if (countdown < 0) {
            removeFromParent()
        } else if (countdown == 0) {
            // Dropping to -1 sends the next tick into the removal branch.
            countdown--
            binding?.label?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_34))
            binding?.label?.text = resources.getString(R.string.you_are_now_live_message)
            scheduleTick()
        } else {
            binding?.label?.text = countdown.toString()
            countdown--
            scheduleTick()
        }
    }

    fun startCountdown() {
        countdown = 3
        binding?.label?.text = countdown.toString()
        scheduleTick()
    }

    fun removeFromParent() {
        disposable?.dispose()
        (parent as ViewGroup?)?.removeView(this)
    }

    /**
     * Disposing here stops a pending tick from changing a detached view; countdown keeps its value
     * until startCountdown sets it to 3 again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

}
