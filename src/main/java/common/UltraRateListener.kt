package common

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belsarel.ultrarate.model.UltraRate

/**
 * Shows an ultra rate a viewer sends on the host's screen: the overlay shows the sender and the
 * amount for a few seconds, and the counter the number of rates received.
 */
abstract class UltraRateListener(
    private val container: FrameLayout,
    private val animationView: ImageView,
    private val amountLayout: LinearLayout,
    private val counterView: TextView,
    private val amountTextView: TextView
) {
    private var received = 0

    fun showUltraRate(rate: UltraRate) {
        received++
        counterView.text = received.toString()
        amountTextView.text = formatCount(rate.ratingAmount ?: 0.0, "")
        animationView.contentDescription = rate.username
        container.visibility = View.VISIBLE
        amountLayout.visibility = View.VISIBLE
        container.removeCallbacks(hide)
        container.postDelayed(hide, 3000)
    }

    private val hide = Runnable { container.visibility = View.GONE }
}
