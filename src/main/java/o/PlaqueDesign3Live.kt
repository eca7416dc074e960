/*
 * Renders one plaque card. bind fills the avatar and the styled username, shows an optional
 * looping Lottie badge and the formatted rating and gem amount, and makes taps on the avatar or
 * the username report the sender. Each set…TextColor method gives one text view a solid color and
 * then queues a horizontal gradient. The gradient is applied through a one-shot global layout
 * listener, because it needs the view's laid-out width and x position.
 */
package o

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.widget.plaque.PlaqueDesignBase
import de.hdodenhof.circleimageview.CircleImageView
import android.graphics.LinearGradient
import android.graphics.Shader

class PlaqueDesign3Live(context: Context) : PlaqueDesignBase(context) {

    override fun layoutResId(): Int =
        R.layout.ultrarate_widget_plaque_design_3_live

    override fun cardView(): View =
        findViewById<ConstraintLayout>(R.id.ll_container)

    override fun bind(ultraRatePlaque: UltraRatePlaque) {
        // A null sender yields a null image, and the elvis operator turns a missing anonymous flag
        // into false.
        AvatarImageLoader.load(
            findViewById<CircleImageView>(R.id.civ_avatar),
            ultraRatePlaque.sender?.image,
            ultraRatePlaque.sender?.isAnonymous ?: false
        )

        ultraRatePlaque.sender?.let {
            UserRankStyles.bind(
                findViewById<TextView>(R.id.tv_username),
                it
            )
        }

        // Shows the badge only when a sender exists, its badge is not private and its rank is not
        // 0; a null sender makes the first check false, so the badge is hidden.
        if (ultraRatePlaque.sender?.isBadgePrivate == false && ultraRatePlaque.sender?.rank != 0) {
            Transitions.show(findViewById<LottieAnimationView>(R.id.lv_badge))
            // The asset path comes from the sender's rank style. The composition loads
            // asynchronously: on success the badge view loops it without end, and a load failure
            // is only logged.
            LottieCompositionFactory.fromAsset(context, "badge/${ultraRatePlaque.sender?.let {
                UserRankStyles.forRank(it.rank)
            }}").addListener {
                findViewById<LottieAnimationView>(R.id.lv_badge).apply {
                    setComposition(it)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }.addFailureListener {
                Log.d(LogTags.TAG, "lottie :: ${it.message}")
            }
        } else {
            Transitions.hide(findViewById<LottieAnimationView>(R.id.lv_badge))
        }

        findViewById<AppCompatTextView>(R.id.tv_ultra_rate_count).text =
            ultraRatePlaque.diamondRating.formatRating()

        findViewById<AppCompatTextView>(R.id.tv_gem_amount).text =
            ultraRatePlaque.gem.formatGem()

        // Both tap targets report the same sender captured at bind time, which may be null.
        findViewById<CircleImageView>(R.id.civ_avatar).setOnClickListener {
            notifyUserInfoClick(ultraRatePlaque.sender)
        }

        findViewById<TextView>(R.id.tv_username).setOnClickListener {
            notifyUserInfoClick(ultraRatePlaque.sender)
        }
    }

    fun setUsernameTextColor(
        @ColorRes color: Int,
        colors: IntArray,
        positions: FloatArray
    ) {
        // Sets the solid color first; once layout runs, the listener registered next gives the
        // paint a shader, which then supplies the text's color instead of this solid color.
        findViewById<TextView>(R.id.tv_username)?.apply {
            setTextColor(ActivityCompat.getColor(this@PlaqueDesign3Live.context, color))
        }
        findViewById<TextView>(R.id.tv_username)?.apply {
            this.setGradient(colors, positions)
        }
    }

    fun setDescriptionTextColor(
        @ColorRes color: Int,
        colors: IntArray,
        positions: FloatArray
    ) {
        findViewById<TextView>(R.id.tv_description)?.apply {
            setTextColor(ActivityCompat.getColor(this@PlaqueDesign3Live.context, color))
        }
        findViewById<TextView>(R.id.tv_description)?.apply {
            this.setGradient(colors, positions)
        }
    }

    fun setDiamondRatingCountTextColor(
        @ColorRes color: Int,
        colors: IntArray,
        positions: FloatArray
    ) {
        findViewById<AppCompatTextView>(R.id.tv_ultra_rate_count)?.apply {
            setTextColor(ActivityCompat.getColor(this@PlaqueDesign3Live.context, color))
        }
        findViewById<AppCompatTextView>(R.id.tv_ultra_rate_count)?.apply {
            this.setGradient(colors, positions)
        }
    }

    fun setEquivalentTextColor(
        @ColorRes color: Int,
        colors: IntArray,
        positions: FloatArray
    ) {
        findViewById<TextView>(R.id.tv_equivalent)?.apply {
            setTextColor(ActivityCompat.getColor(this@PlaqueDesign3Live.context, color))
        }
        findViewById<TextView>(R.id.tv_equivalent)?.apply {
            this.setGradient(colors, positions)
        }
    }

    fun setGemPriceTextColor(
        @ColorRes color: Int,
        colors: IntArray,
        positions: FloatArray
    ) {
        findViewById<AppCompatTextView>(R.id.tv_gem_amount)?.apply {
            setTextColor(ActivityCompat.getColor(this@PlaqueDesign3Live.context, color))
        }
        findViewById<AppCompatTextView>(R.id.tv_gem_amount)?.apply {
            this.setGradient(colors, positions)
        }
    }

    /**
     * Each call adds a new listener, so calling a setter again before layout stacks listeners.
     * Each one removes itself after its first run, and the last to run sets the final shader.
     */
    fun TextView.setGradient(
        colors: IntArray,
        positions: FloatArray
    ) {
        val listener = GradientLayoutListener(colors, this, positions)
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    // Applies the gradient once the view has been laid out, then detaches itself.
    private class GradientLayoutListener(
        private val colors: IntArray,
        private val textView: TextView,
        private val positions: FloatArray
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Spans the gradient from minus x to width plus x in the view's own coordinates. For
            // example, x 10 and width 100 give -10 to 110, and MIRROR reflects the colors past
            // those ends. LinearGradient requires positions to have the same length as colors.
            textView.paint.shader = LinearGradient(
                -textView.x,
                0f,
                textView.width + textView.x,
                0f,
                colors,
                positions,
                Shader.TileMode.MIRROR
            )
            // Removing itself stops the shader from being rebuilt on later layouts, so later
            // changes to size or position keep the first gradient.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
