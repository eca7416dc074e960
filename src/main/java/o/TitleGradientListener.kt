/*
 * Sets a gradient shader on a TextView's text the first time that view finishes layout, then stops
 * listening.
 */
package o

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewTreeObserver
import android.widget.TextView
import com.belsarel.campaigns.R

class TitleGradientListener(private val view: TextView) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.paint.shader = LinearGradient(
            -view.x,
            0f,
            view.width.toFloat() + view.x,
            0f,
            view.resources.getIntArray(R.array.campaign_title_golden_gradient_colors),
            floatArrayOf(0.0f, 0.12f, 0.31f, 0.48f, 0.69f, 0.89f, 1.0f),
            Shader.TileMode.CLAMP
        )

        // Unregistering makes this run once, so later layouts keep the first shader.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
