package o

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.belsarel.ultrarate.model.UltraRate

/**
 * Shows the ultra rates a viewer's stream receives, one at a time: each is handed to the page's
 * queue (sendUltraRate) and shown, sender and amount, for a few seconds, the next taken from the
 * queue (getSelectedUltraRate) once it is gone; tapping the sender opens their profile.
 */
abstract class UltraRateViewHelper(
    private val container: FrameLayout,
    private val animationView: LottieAnimationView,
    private val rateLayout: ViewGroup,
    private val detailView: View,
    private val detailTextView: TextView
) {
    private var pending = 0
    private var showing = false

    abstract fun sendUltraRate(ultraRate: UltraRate)

    abstract fun getSelectedUltraRate(): UltraRate

    abstract fun openSenderProfile(ultraRate: UltraRate)

    fun showUltraRate(ultraRate: UltraRate) {
        sendUltraRate(ultraRate)
        pending++
        if (!showing) showNext()
    }

    private fun showNext() {
        if (pending == 0) {
            showing = false
            rateLayout.visibility = View.GONE
            return
        }
        pending--
        showing = true
        val ultraRate = getSelectedUltraRate()
        detailTextView.text = "${ultraRate.username} ${common.formatCount(ultraRate.ratingAmount ?: 0.0, "")}"
        detailView.setOnClickListener { openSenderProfile(ultraRate) }
        container.visibility = View.VISIBLE
        rateLayout.visibility = View.VISIBLE
        animationView.playAnimation()
        container.postDelayed({ showNext() }, 3000)
    }
}
