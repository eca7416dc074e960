package sg.galreno.lib.streaming.customview.periscope

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

/** The viewer's like burst: each like floats a heart up and fades it out. */
class PeriscopeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun startAnimation() {
        val heart = ImageView(context).apply { setImageResource(android.R.drawable.btn_star_big_on) }
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL))
        heart.startAnimation(AnimationSet(true).apply {
            addAnimation(TranslateAnimation(0f, 0f, 0f, -height.toFloat()))
            addAnimation(AlphaAnimation(1f, 0f))
            duration = 1500
            setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}
                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    post { removeView(heart) }
                }
            })
        })
    }
}
