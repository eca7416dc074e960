/*
 * Displays a badge for a numeric level, choosing between a static drawable and a looping Lottie
 * animation. The layout is inflated once in init, and each setBadgeLevel call then shows one of
 * the two child views. Level 25 loads an animation asset asynchronously, while other levels map to
 * a drawable through BadgeResourceMapper.
 */
package com.belsarel.commons.widget.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.BadgeResourceMapper
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import core.Logger
import o.CommonBadgeViewBinding

class BadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CommonBadgeViewBinding
    /**
     * Lazy, so the mapper is only built once a level other than 25 is first set.
     */
    private val badgeResources by lazy { BadgeResourceMapper() }

    init {
        binding = CommonBadgeViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setBadgeLevel(level: Int) {
        // Level 25 is shown as a looping Lottie animation instead of a static image
        if (level == 25) {
            binding.badgeImageView.visibility = View.GONE
            binding.badgeLottieView.visibility = View.VISIBLE

            // The composition is applied only in the success listener; on failure the Lottie view
            // stays visible but empty, and the error is logged.
            LottieCompositionFactory.fromAsset(context, "badge/vip_25.json")
                .addListener { composition ->
                    binding.badgeLottieView.setComposition(composition)
                    binding.badgeLottieView.repeatCount = LottieDrawable.INFINITE
                    binding.badgeLottieView.playAnimation()
                }.addFailureListener { e ->
                    Logger.error(TAG, "lottie :: ${e.message}", e)
                }
        } else {
            binding.badgeLottieView.visibility = View.GONE
            binding.badgeImageView.visibility = View.VISIBLE
            binding.badgeImageView.setImageResource(badgeResources.badgeDrawable(level))
        }
    }

    companion object {
        private val TAG = BadgeView::class.java.simpleName
    }
}
