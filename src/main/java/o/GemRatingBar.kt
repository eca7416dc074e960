package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

/**
 * A post's gem rating on its five gem views: a tap on the n-th gem rates n gems, once; the count view
 * shows the post's rate count with the rate just given, and the collected-gem view pulses as it is taken.
 * A rate (or mode) of -1 is a post that is rated already or closed to rating: its gems answer no tap.
 */
class GemRatingBar(
    context: Context,
    private val collectedView: ImageView?,
    private val countView: TextView?,
    private val gems: Array<ImageView>
) {

    interface OnRateListener {
        fun onRate(rate: Int)
    }

    /** The feed's rate listener: the rate chosen reaches [onRateSelected]. */
    abstract class HideCampaignPopUpAction : OnRateListener {
        abstract fun onRateSelected(rate: Int)

        override fun onRate(rate: Int) = onRateSelected(rate)
    }

    interface OnRatingChanged {
        fun onRated(count: Int)
    }

    interface LoadingListener {
        fun onLoadingStarted()

        fun onLoadingFinished()
    }

    private val unselectedIcons: List<Drawable?> = gems.map { it.drawable }
    private var selectedIcon = 0
    private var rate = 0
    private var rateCount = 0
    private var addedRate = 0
    private var rateEnabled = true
    private var collectAnimationEnabled = true
    private var onRateListener: OnRateListener? = null
    private var onRatingChanged: OnRatingChanged? = null
    private var loadingListener: LoadingListener? = null

    init {
        gems.forEachIndexed { index, gem -> gem.setOnClickListener { onGemClicked(index + 1) } }
    }

    private fun onGemClicked(selected: Int) {
        if (!rateEnabled || rate != 0) return
        rate = selected
        addedRate = selected
        showRate()
        showCount()
        loadingListener?.onLoadingStarted()
        onRateListener?.onRate(selected)
        onRatingChanged?.onRated(selected)
        if (collectAnimationEnabled && collectedView != null) {
            collectedView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction {
                collectedView.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction {
                    loadingListener?.onLoadingFinished()
                }.start()
            }.start()
        } else {
            loadingListener?.onLoadingFinished()
        }
    }

    private fun showRate() {
        gems.forEachIndexed { index, gem ->
            val selected = index < rate
            gem.isSelected = selected
            if (selectedIcon != 0) {
                if (selected) gem.setImageResource(selectedIcon) else gem.setImageDrawable(unselectedIcons[index])
            }
            gem.isEnabled = rateEnabled && rate == 0
        }
    }

    private fun showCount() {
        countView?.text = CountFormatter.formatCount(rateCount + addedRate)
    }

    fun setOnRateListener(listener: OnRateListener) {
        onRateListener = listener
    }

    fun setOnRatingChanged(listener: OnRatingChanged) {
        onRatingChanged = listener
    }

    fun setLoadingListener(listener: LoadingListener) {
        loadingListener = listener
    }

    /** The rate the user gave: 0 for none yet, -1 for rated earlier or closed. */
    fun setRate(rate: Int) {
        this.rate = rate
        showRate()
    }

    fun setSelectedRate(rate: Int) = setRate(rate)

    fun setRateSent(rate: Int) = setRate(rate)

    fun setMode(mode: Int) = setRate(mode)

    /** The post's rate count before this bar's rate. */
    fun setRateCount(count: Int) {
        rateCount = count
        addedRate = 0
        showCount()
    }

    fun setRating(count: Int) = setRateCount(count)

    /** The gems rated through this bar since the count was last set. */
    fun getPendingRateCount(): Int = addedRate

    fun getAddedRate(): Int = addedRate

    fun setRateEnabled(enabled: Boolean) {
        rateEnabled = enabled
        showRate()
    }

    fun setRatingEnabled(enabled: Boolean) = setRateEnabled(enabled)

    fun setGemIcon(iconRes: Int) {
        selectedIcon = iconRes
        showRate()
    }

    fun setGemDrawable(iconRes: Int) = setGemIcon(iconRes)

    fun setSelectedGemIcon(iconRes: Int) = setGemIcon(iconRes)

    fun setCollectAnimationEnabled(enabled: Boolean) {
        collectAnimationEnabled = enabled
    }
}
