/*
 * Shows one rating plaque as the single child of a FrameLayout, choosing its design class,
 * background and text colors from the plaque's diamond rating and a live-design flag.
 * setPlaqueData builds and styles the design, binds the plaque to it and sends its user-info
 * clicks to whatever outer listener is set when the click happens. show() runs a pop-in scale and
 * fade, then starts a main-thread timer that calls dismiss(). dismiss() cancels that timer, fades
 * the view out and removes it from its parent. The pending timer is held in a field that
 * scheduleDismiss, dismiss and detach all touch, and detaching also runs the caller's removal
 * action.
 */
package com.belsarel.ultrarate.widget.plaque

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.UltraRateUser

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import common.BasicPlaqueDesign
import common.GradientPlaqueDesign
import common.LiveStandardPlaqueDesign
import common.MotionLayoutDesign
import common.OnUserInfoClickListener
import common.PlaqueDesign
import common.PlaqueDesigns
import common.StandardPlaqueDesign

/**
 * Each setPlaqueData call clears the children first, so the view holds just the design it built
 * last.
 */
class PlaqueView : FrameLayout {

    /**
     * Read only when a click happens, so it may be set before or after setPlaqueData; while it is
     * null, clicks are dropped.
     */
    private var userInfoClickListener: OnUserInfoClickListener? = null
    /**
     * Runs from onDetachedFromWindow, so it fires whenever the view leaves the window, including
     * the removal done at the end of dismiss(). It does nothing until replaced.
     */
    private var removedAction: () -> Unit = {}
    /**
     * Holds the pending auto-dismiss timer from scheduleDismiss; dismiss() and
     * onDetachedFromWindow dispose it so a late tick does not act on a view that is gone or
     * already fading.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Every constructor ends in initPlaque, so a view inflated from XML shows an unbound default
     * design before any data arrives.
     */
    constructor(context: Context) : super(context) {
        initPlaque()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPlaque()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPlaque()
    }

    /**
     * Replaces any earlier action; only one action is kept.
     */
    fun setOnRemovedFromParent(action: () -> Unit) {
        this.removedAction = action
    }

    private fun initPlaque() {
        // A null plaque maps to a null design, which falls to the else branch and builds
        // defaultPlaque with nothing bound.
        setPlaqueData(null)
    }

    /**
     * Rebuilds the child from scratch on every call instead of restyling the existing design, so
     * calling it repeatedly is how the plaque is swapped.
     */
    fun setPlaqueData(plaque: UltraRatePlaque?, useLiveDesign: Boolean = false) {
        // Drops the previous design view, and with it the click forwarder installed on it.
        removeAllViews()
        val design = plaque?.let { PlaqueDesigns.fromDiamondRating(it.diamondRating) }

        // useLiveDesign changes the result only for GOLD, the lining designs and the fallback;
        // BASIC, WHITE, BLUE and SILVER ignore it. For example, GOLD with useLiveDesign true gives
        // a LiveStandardPlaqueDesign on ultrarate_plaque_bg_5, and with false a
        // StandardPlaqueDesign on the same background.
        val plaqueDesign: PlaqueDesignBase = when (design) {
            PlaqueDesign.BASIC -> basicPlaque()
            PlaqueDesign.WHITE -> whitePlaque()
            PlaqueDesign.BLUE -> bluePlaque()
            PlaqueDesign.SILVER -> silverPlaque()
            PlaqueDesign.GOLD -> if (useLiveDesign) goldPlaqueWithLining() else goldPlaque()
            PlaqueDesign.BLUE_WITH_SILVER_LINING -> if (useLiveDesign) blueWithSilverLiningGradientPlaque() else blueWithSilverLiningPlaque()
            PlaqueDesign.BLUE_WITH_GOLD_LINING -> if (useLiveDesign) blueWithGoldLiningGradientPlaque() else blueWithGoldLiningPlaque()
            PlaqueDesign.SILVER_WITH_WHITE_LINING -> if (useLiveDesign) silverWithWhiteLiningGradientPlaque() else silverWithWhiteLiningPlaque()
            PlaqueDesign.GOLD_WITH_GOLD_LINING -> if (useLiveDesign) goldWithGoldLiningGradientPlaque() else goldWithGoldLiningPlaque()
            PlaqueDesign.RED_WITH_GOLD_LINING ->
                if (useLiveDesign) redWithGoldLiningGradientPlaque() else redWithGoldLiningPlaque()
            else -> if (useLiveDesign) defaultGradientPlaque() else defaultPlaque()
        }

        // The design is added as a View, so the cast throws ClassCastException for any design
        // object that is not also a View.
        addView(plaqueDesign as View)
        // Binding is skipped for a null plaque, so the placeholder keeps whatever its design shows
        // by default.
        plaque?.let { plaqueDesign.bind(it) }
        // The forwarder reads userInfoClickListener at click time rather than capturing it now,
        // which is why setUserInfoClickListener works in either order.
        plaqueDesign.setUserInfoClickListener(object : OnUserInfoClickListener {
            override fun onUserInfoClick(ultraRateUser: UltraRateUser) {
                userInfoClickListener?.onUserInfoClick(ultraRateUser)
            }
        })
    }

    fun setUserInfoClickListener(listener: OnUserInfoClickListener?) {
        userInfoClickListener = listener
    }

    /**
     * Shares background bg_1 with whitePlaque; the two differ only in design class.
     */
    private fun basicPlaque(): PlaqueDesignBase {
        return BasicPlaqueDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_1)
        }
    }

    private fun whitePlaque(): PlaqueDesignBase {
        return StandardPlaqueDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_1)
        }
    }

    private fun bluePlaque(): PlaqueDesignBase {
        return StandardPlaqueDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_3)
            // The color setters receive resource IDs, framework or app, and not resolved color
            // ints.
            setTitleTextColor(android.R.color.white)
            setDiamondRatingCountTextColor(android.R.color.white)
            setEquivalentTextColor(android.R.color.white)
            setGemPriceTextColor(android.R.color.white)
        }
    }

    private fun silverPlaque(): PlaqueDesignBase {
        return StandardPlaqueDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_4)
            setTitleTextColor(R.color.ultrarate_card_text_4)
            setDiamondRatingCountTextColor(R.color.ultrarate_black_solid)
            setEquivalentTextColor(R.color.ultrarate_card_text_4)
            setGemPriceTextColor(R.color.ultrarate_card_text_4)
        }
    }

    /**
     * Same background and colors as goldPlaqueWithLining; only the design class differs.
     */
    private fun goldPlaque(): PlaqueDesignBase {
        return StandardPlaqueDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_5)
            setTitleTextColor(R.color.ultrarate_card_text_5)
            setDiamondRatingCountTextColor(R.color.ultrarate_black_solid)
            setEquivalentTextColor(R.color.ultrarate_card_text_5)
            setGemPriceTextColor(R.color.ultrarate_card_text_5)
        }
    }

    private fun goldPlaqueWithLining(): PlaqueDesignBase {
        return LiveStandardPlaqueDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_5)
            setTitleTextColor(R.color.ultrarate_card_text_5)
            setDiamondRatingCountTextColor(R.color.ultrarate_black_solid)
            setEquivalentTextColor(R.color.ultrarate_card_text_5)
            setGemPriceTextColor(R.color.ultrarate_card_text_5)
        }
    }

    private fun blueWithSilverLiningPlaque(): PlaqueDesignBase {
        // The non-live lining designs use MotionLayoutDesign and color the username and
        // description texts, where the standard designs color a title.
        return MotionLayoutDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_6)
            setUsernameTextColor(android.R.color.white)
            setDescriptionTextColor(android.R.color.white)
            setDiamondRatingCountTextColor(android.R.color.white)
            setEquivalentTextColor(android.R.color.white)
            setGemPriceTextColor(android.R.color.white)
        }
    }

    private fun blueWithSilverLiningGradientPlaque(): PlaqueDesignBase {
        return GradientPlaqueDesign(context).apply {
            // Each live variant passes white as the base color plus a gradient color array and its
            // stops; here there are five stops from 0 to 1.
            val colors = resources.getIntArray(R.array.plaque_silver_gradient_colors)
            val positions = floatArrayOf(0f, 0.22f, 0.5f, 0.75f, 1f)
            setBackground(R.drawable.ultrarate_plaque_bg_6)
            setUsernameTextColor(android.R.color.white, colors, positions)
            setDescriptionTextColor(android.R.color.white, colors, positions)
            setDiamondRatingCountTextColor(android.R.color.white, colors, positions)
            setEquivalentTextColor(android.R.color.white, colors, positions)
            setGemPriceTextColor(android.R.color.white, colors, positions)
        }
    }

    private fun blueWithGoldLiningPlaque(): PlaqueDesignBase {
        return MotionLayoutDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_7)
            setUsernameTextColor(R.color.ultrarate_card_text_7)
            setDescriptionTextColor(R.color.ultrarate_card_text_7)
            setDiamondRatingCountTextColor(R.color.ultrarate_card_text_7)
            setEquivalentTextColor(R.color.ultrarate_card_text_7)
            setGemPriceTextColor(R.color.ultrarate_card_text_7)
        }
    }

    private fun blueWithGoldLiningGradientPlaque(): PlaqueDesignBase {
        return GradientPlaqueDesign(context).apply {
            val colors = resources.getIntArray(R.array.plaque_dark_gold_gradient_colors)
            // This variant uses seven stops, and the red and default live variants use seven as
            // well.
            val positions = floatArrayOf(0f, 0.06f, 0.26f, 0.55f, 0.76f, 0.87f, 1f)
            setBackground(R.drawable.ultrarate_plaque_bg_7)
            setUsernameTextColor(android.R.color.white, colors, positions)
            setDescriptionTextColor(android.R.color.white, colors, positions)
            setDiamondRatingCountTextColor(android.R.color.white, colors, positions)
            setEquivalentTextColor(android.R.color.white, colors, positions)
            setGemPriceTextColor(android.R.color.white, colors, positions)
        }
    }

    private fun silverWithWhiteLiningPlaque(): PlaqueDesignBase {
        return MotionLayoutDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_8)
            setUsernameTextColor(R.color.ultrarate_black_solid)
            setDescriptionTextColor(R.color.ultrarate_black_solid)
            setDiamondRatingCountTextColor(R.color.ultrarate_card_text_8)
            setEquivalentTextColor(R.color.ultrarate_black_solid)
            setGemPriceTextColor(R.color.ultrarate_card_text_8)
        }
    }

    private fun silverWithWhiteLiningGradientPlaque(): PlaqueDesignBase {
        return GradientPlaqueDesign(context).apply {
            // Silver-with-white and gold-with-gold live variants use the same blue gradient and
            // stops and differ only in background.
            val colors = resources.getIntArray(R.array.plaque_blue_gradient_colors)
            val positions = floatArrayOf(0f, 0.32f, 0.6f, 0.86f, 1f)
            setBackground(R.drawable.ultrarate_plaque_bg_8)
            setUsernameTextColor(android.R.color.white, colors, positions)
            setDescriptionTextColor(android.R.color.white, colors, positions)
            setDiamondRatingCountTextColor(android.R.color.white, colors, positions)
            setEquivalentTextColor(android.R.color.white, colors, positions)
            setGemPriceTextColor(android.R.color.white, colors, positions)
        }
    }

    private fun goldWithGoldLiningPlaque(): PlaqueDesignBase {
        return MotionLayoutDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_9)
            setUsernameTextColor(R.color.ultrarate_black_solid)
            setDescriptionTextColor(R.color.ultrarate_black_solid)
            setDiamondRatingCountTextColor(R.color.ultrarate_card_text_9)
            setEquivalentTextColor(R.color.ultrarate_black_solid)
            setGemPriceTextColor(R.color.ultrarate_card_text_9)
        }
    }

    private fun goldWithGoldLiningGradientPlaque(): PlaqueDesignBase {
        return GradientPlaqueDesign(context).apply {
            val colors = resources.getIntArray(R.array.plaque_blue_gradient_colors)
            val positions = floatArrayOf(0f, 0.32f, 0.6f, 0.86f, 1f)
            setBackground(R.drawable.ultrarate_plaque_bg_9)
            setUsernameTextColor(android.R.color.white, colors, positions)
            setDescriptionTextColor(android.R.color.white, colors, positions)
            setDiamondRatingCountTextColor(android.R.color.white, colors, positions)
            setEquivalentTextColor(android.R.color.white, colors, positions)
            setGemPriceTextColor(android.R.color.white, colors, positions)
        }
    }

    private fun redWithGoldLiningPlaque(): PlaqueDesignBase {
        return MotionLayoutDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_10)
            setUsernameTextColor(R.color.ultrarate_card_text_10)
            setDescriptionTextColor(R.color.ultrarate_card_text_10)
            setDiamondRatingCountTextColor(R.color.ultrarate_card_text_10)
            setEquivalentTextColor(R.color.ultrarate_card_text_10)
            setGemPriceTextColor(R.color.ultrarate_card_text_10)
        }
    }

    private fun redWithGoldLiningGradientPlaque(): PlaqueDesignBase {
        return GradientPlaqueDesign(context).apply {
            // Shares its gradient and stops with defaultGradientPlaque; only the background
            // drawable differs.
            val colors = resources.getIntArray(R.array.plaque_gold_gradient_colors)
            val positions = floatArrayOf(0f, 0.12f, 0.36f, 0.51f, 0.69f, 0.89f, 1f)
            setBackground(R.drawable.red_gold_plaque_large)
            setUsernameTextColor(android.R.color.white, colors, positions)
            setDescriptionTextColor(android.R.color.white, colors, positions)
            setDiamondRatingCountTextColor(android.R.color.white, colors, positions)
            setEquivalentTextColor(android.R.color.white, colors, positions)
            setGemPriceTextColor(android.R.color.white, colors, positions)
        }
    }

    private fun defaultPlaque(): PlaqueDesignBase {
        return MotionLayoutDesign(context).apply {
            setBackground(R.drawable.ultrarate_plaque_bg_11)
            setUsernameTextColor(R.color.ultrarate_card_text_11)
            setDescriptionTextColor(R.color.ultrarate_card_text_11)
            setDiamondRatingCountTextColor(R.color.ultrarate_card_text_11)
            setEquivalentTextColor(R.color.ultrarate_card_text_11)
            setGemPriceTextColor(R.color.ultrarate_card_text_11)
        }
    }

    private fun defaultGradientPlaque(): PlaqueDesignBase {
        return GradientPlaqueDesign(context).apply {
            val colors = resources.getIntArray(R.array.plaque_gold_gradient_colors)
            val positions = floatArrayOf(0f, 0.12f, 0.36f, 0.51f, 0.69f, 0.89f, 1f)
            setBackground(R.drawable.black_gold_plaque_large)
            setUsernameTextColor(android.R.color.white, colors, positions)
            setDescriptionTextColor(android.R.color.white, colors, positions)
            setDiamondRatingCountTextColor(android.R.color.white, colors, positions)
            setEquivalentTextColor(android.R.color.white, colors, positions)
            setGemPriceTextColor(android.R.color.white, colors, positions)
        }
    }

    /**
     * The delay is in milliseconds and is counted only after both animation stages have ended. For
     * example, show(3000) grows from 0.2 to 1.2 scale while fading in, settles to 1.0, waits 3000
     * ms, then dismisses; a negative delay leaves the plaque up.
     */
    fun show(delay: Long) {
        scaleX = 0.2f
        scaleY = 0.2f
        alpha = 0f
        setVisibility(View.VISIBLE)
        // The first stage overshoots to 1.2 scale so the second can settle back to 1.0, which
        // gives the pop.
        animate().alpha(1f).scaleX(1.2f).scaleY(1.2f).setInterpolator(FastOutSlowInInterpolator()).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // The view's property animator keeps its listener between animations, so setting a
                // new one here stops the outer onAnimationEnd from running again when this stage
                // ends.
                animate().scaleX(1f).scaleY(1f).setInterpolator(FastOutSlowInInterpolator()).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        // The timer starts only once the settle stage reports its end.
                        scheduleDismiss(delay)
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {}

                }).start()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}

        }).start()
    }

    /**
     * Disposing first means a tick that is still pending cannot start a second fade. A call during
     * show() replaces the animator listener, so the rest of the show sequence does not run.
     */
    fun dismiss() {
        timerDisposable?.dispose()

        // Replaces any listener left over from show(), so neither show stage can schedule a new
        // timer after this.
        animate().alpha(0f).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            // A null parent means the view is already out of the hierarchy and nothing is removed;
            // otherwise removal from an attached parent leads to onDetachedFromWindow, which runs
            // removedAction.
            override fun onAnimationEnd(animation: Animator?) {
                (parent as ViewGroup?)?.removeView(this@PlaqueView)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}

        }).start()
    }

    // A negative delay keeps the plaque on screen until dismissed by hand.
    private fun scheduleDismiss(delay: Long) {
        // A delay of zero still goes through the timer, so the dismiss comes on a later
        // main-thread pass instead of during the animation callback.
        if (delay < 0) {
            return
        }

        // Observable.timer emits on a background scheduler by default, and observeOn moves the
        // call to the main thread because dismiss() animates and removes views. Calling show()
        // again replaces this handle.
        timerDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            dismiss()
        })
    }

    /**
     * Runs on every detach, whether it comes from dismiss() or from the parent being torn down.
     * Disposing here stops a pending timer from calling dismiss() on a view that has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removedAction.invoke()
        timerDisposable?.dispose()
    }
}
