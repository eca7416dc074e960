/*
 * A frame-layout overlay that plays a reward celebration. show() makes the view visible, vibrates,
 * plays a sound and runs a Lottie animation segment. At a fixed progress frame it plays a second
 * sound and opens either a popup or a dialog with the formatted rate. The overload chosen decides
 * the path: the first sets postReward from its flag, while the second forces it false and stores
 * the label, fragment manager and finish callback that the dialog uses. Both closing callbacks
 * hide the view again, and a single MediaPlayer field is released before each new sound.
 */
package com.belsarel.campaigns.widget

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.belsarel.campaigns.R
import com.belsarel.campaigns.ui.popups.CampaignRewardsReceivedPopup
import o.FollowRewardReceivedDialog
import o.Logger
import o.CampaignRateRecieveAnimationViewBinding
import o.format
import o.toStringValue

class CampaignRateAnimationView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(ctx, attrs, defStyleAttr) {
    private val binding = CampaignRateRecieveAnimationViewBinding.inflate(LayoutInflater.from(ctx), this)
    /**
     * Only one player is held at a time; playSound stops and releases the previous one first.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var rate: Double = 0.0
    private var onFinished: (() -> Unit)? = null
    /**
     * Chooses which reward UI opens at the trigger frame: true opens the popup and false opens the
     * dialog.
     */
    private var postReward = false
    private var fragmentManager: FragmentManager? = null
    private var label: String? = null

    init {
        setAnimationSpeed()
    }

    companion object {
        private const val TAG = "CampaignRateAnimationView"
    }

    fun setPostReward(value: Boolean) {
        postReward = value
    }

    /**
     * This overload leaves label, fragmentManager and onFinished as an earlier call set them; they
     * are used only on the dialog path, when post is false.
     */
    fun show(rate: Double, post: Boolean = true) {
        postReward = post
        this.rate = rate

        visibility = View.VISIBLE

        vibrate()
        playSound(R.raw.magical_bonus)
        setGoldenGemsAnimation()
        startRateAnimation()
    }

    /**
     * Forcing postReward to false means this path always ends in FollowRewardReceivedDialog, which
     * runs onFinished before hiding the view.
     */
    fun show(rate: Double, label: String?, fragmentManager: FragmentManager?, onFinished: (() -> Unit)?) {
        postReward = false
        this.rate = rate
        this.label = label
        this.fragmentManager = fragmentManager
        this.onFinished = onFinished

        visibility = View.VISIBLE

        vibrate()
        playSound(R.raw.magical_bonus)
        setGoldenGemsAnimation()
        startRateAnimation()
    }

    private fun setGoldenGemsAnimation() {
        binding.rateSquareLottieAnimationView.setAnimation(R.raw.golden_gems_animation)
    }

    private fun setAnimationSpeed() {
        binding.rateSquareLottieAnimationView.speed = 1.0f
    }

    private fun startRateAnimation() {
        binding.rateSquareLottieAnimationView.visibility = View.VISIBLE
        // Only the 0.3 to 0.75 part of the animation plays, so the 0.72 trigger below falls inside
        // the range.
        binding.rateSquareLottieAnimationView.setMinAndMaxProgress(0.3f, 0.75f)
        binding.rateSquareLottieAnimationView.playAnimation()

        binding.rateSquareLottieAnimationView.addLottieOnCompositionLoadedListener { }

        // Earlier listeners are removed first, so a view shown several times runs the reward
        // step once at the trigger frame.
        binding.rateSquareLottieAnimationView.removeAllUpdateListeners()
        binding.rateSquareLottieAnimationView.addAnimatorUpdateListener { animation ->
            val currentCount = animation.animatedValue.toStringValue()

            Logger.d(TAG, "campaign addAnimatorUpdateListener currentCount == $currentCount" )

            // The reward is revealed once the animation reaches this progress value
            when (currentCount) {
                "0.72" -> {
                    playSound(R.raw.sparkle_pop_bonus)
                    if (postReward) {
                        showRewardsReceivedPopup()
                    } else {
                        showFollowRewardReceivedDialog()
                    }
                }
                else -> return@addAnimatorUpdateListener
            }
        }
    }

    /**
     * Delegates to the format extension on Double; both reward UIs show this text.
     */
    fun formatRate(): String = rate.format()

    /**
     * The popup is attached to the animation parent frame, and the whole view is hidden when the
     * popup finishes.
     */
    fun showRewardsReceivedPopup() = CampaignRewardsReceivedPopup.show(context, binding.animationParentFrameLayout, formatRate()) {
        visibility = View.GONE
    }

    /**
     * onFinished runs before the view is hidden; with a null callback, only the hide happens.
     */
    fun showFollowRewardReceivedDialog() = FollowRewardReceivedDialog.show(fragmentManager, formatRate(), label) {
        onFinished?.invoke()
        visibility = View.GONE
    }


    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            // VibrationEffect exists from API 26; older devices use the millisecond overload, and
            // both paths vibrate for 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500)
            }
        }
    }

    private fun playSound(resourceId: Int) {
        // Releasing first means the sparkle sound cuts off the bonus sound if that is still
        // playing.
        releaseMediaPlayer()

        // MediaPlayer.create can return null, in which case the safe calls below skip playback.
        mediaPlayer = MediaPlayer.create(context, resourceId)
        mediaPlayer?.isLooping = false
        mediaPlayer?.start()
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }


}
