/*
 * Shows one live comment plaque: a FrameLayout that inflates its own layout, then restyles and
 * fills it from an UltraRatePlaque. setLiveCommentData maps the plaque's diamond rating to a
 * BadgeLevel and picks one of the apply*Style methods to set the background, text colors and
 * padding. It then binds the amount and, when there is a sender, the avatar, name, ring and an
 * animated badge that loads asynchronously from assets. All view lookups go through
 * findCachedView, so each child is found once and reused. Taps on the avatar or name reach
 * whichever UserInfoClickListener is set when the tap happens.
 */
package com.belsarel.ultrarate.widget.live

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.UltraRateUser

import de.hdodenhof.circleimageview.CircleImageView

import o.AvatarLoader
import common.BadgeLevel
import common.BadgeLevels
import common.CommentActionListener
import common.UserInfoClickListener
import common.UserLabels
import com.belsarel.mall.util.extensions.dp
import o.hide
import o.show

class LiveCommentView : FrameLayout {

    companion object {
        private val TAG = "LiveCommentView"
    }

    /**
     * Holds only views that were found; an id with no match is not stored, so it is searched again
     * on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Read when a tap happens, not when the click handlers are attached, so the listener can be
     * set before or after binding data; null means taps do nothing.
     */
    private var userInfoClickListener: UserInfoClickListener? = null
    private var commentActionListener: CommentActionListener? = null

    /**
     * Every constructor ends in setupView, so the layout exists however the view is created or
     * inflated.
     */
    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
            setupView()
    }


    private fun setupView() {
        // Inflating with a null root and then adding the result makes the layout a single child of
        // this FrameLayout. setLiveCommentData(null) then gives the empty state: badgeLevel is
        // null, the else branch applies the default style, the amount text is cleared and sender
        // binding is skipped.
        addView(inflate(context, R.layout.ultrarate_widget_live_comment, null))
        setLiveCommentData(null)
    }

    /**
     * Can be called repeatedly to rebind. Style and amount text are reset each time, and with a
     * sender so are its views and listeners; when sender is null, the avatar, name, ring, badge
     * and click handlers keep what an earlier call set.
     */
    fun setLiveCommentData(ultraRatePlaque: UltraRatePlaque?) {
        // fromRating runs only for a non-null plaque; a null plaque leaves badgeLevel null, which
        // sends the when below to the default style.
        val badgeLevel = ultraRatePlaque?.let { BadgeLevels.fromRating(it.diamondRating) }
        Log.d(
            TAG,
            "ultraRatePlaque: ${ultraRatePlaque?.diamondRating} == ${badgeLevel?.value}"
        )

        // The five plain levels use 8 by 4 padding and the lined levels use 12 by 8. BASIC and
        // WHITE give the same look, and RED_WITH_GOLD_LINING and the fallback share
        // GOLD_WITH_GOLD_LINING's background but each has its own text color.
        when (badgeLevel) {
            BadgeLevel.BASIC -> applyBasicStyle()
            BadgeLevel.WHITE -> applyWhiteStyle()
            BadgeLevel.BLUE -> applyBlueStyle()
            BadgeLevel.SILVER -> applySilverStyle()
            BadgeLevel.GOLD -> applyGoldStyle()
            BadgeLevel.BLUE_WITH_SILVER_LINING -> applyBlueSilverStyle()
            BadgeLevel.BLUE_WITH_GOLD_LINING -> applyBlueGoldStyle()
            BadgeLevel.SILVER_WITH_WHITE_LINING -> applySilverWhiteStyle()
            BadgeLevel.GOLD_WITH_GOLD_LINING -> applyGoldGoldStyle()
            BadgeLevel.RED_WITH_GOLD_LINING -> applyRedGoldStyle()
            else -> applyDefaultStyle()
        }

        (findCachedView(R.id.tv_live_amount) as TextView).text =
            ultraRatePlaque?.let { BadgeLevels.formatAmount(it.diamondRating) }

        val sender = ultraRatePlaque?.sender
        if (sender != null) {
            val avatarView = findCachedView(R.id.civ_live_avatar) as CircleImageView
            AvatarLoader.load(avatarView, sender.image, sender.isAnonymous)

            val usernameView = findCachedView(R.id.tv_live_username) as TextView
            UserLabels.bindUsername(usernameView, sender)

            (findCachedView(R.id.iv_ring) as ImageView).visibility =
                if (sender.hasMoment) View.VISIBLE else View.GONE

            // The badge appears only for a public badge with a non-zero rank; otherwise it is
            // hidden, so a view rebound from a ranked sender to an unranked one loses its badge.
            if (!sender.isBadgePrivate && sender.rank != 0) {
                (findCachedView(R.id.lv_badge) as LottieAnimationView).show()
                // Loading is asynchronous: the badge view is shown first, and onBadgeLoaded or
                // onBadgeFailed runs later, once the file under badge/ in assets has been parsed
                // or has failed to load.
                LottieCompositionFactory.fromAsset(
                    context,
                    "badge/" + UserLabels.badgeFileName(sender.rank)
                ).addListener { onBadgeLoaded(it) }.addFailureListener { onBadgeFailed(it) }
            } else {
                (findCachedView(R.id.lv_badge) as LottieAnimationView).hide()
            }

            // Each lambda captures this sender and replaces the listener from an earlier bind, so
            // taps report the sender from the last bind that had one.
            avatarView.setOnClickListener { onUserInfoClicked(sender) }
            usernameView.setOnClickListener { onUserInfoClicked(sender) }
        }
    }

    private fun onBadgeLoaded(composition: LottieComposition) {
        val lottieBadge = findCachedView(R.id.lv_badge) as LottieAnimationView
        lottieBadge.setComposition(composition)
        // -1 is Lottie's infinite repeat count, so the badge loops until something stops it.
        lottieBadge.repeatCount = -1
        lottieBadge.playAnimation()
    }

    private fun onBadgeFailed(th: Throwable) {
        // A failed badge load is only logged; the badge view stays shown with no new composition.
        Log.d(TAG, "lottie :: ${th.message}")
    }

    private fun onUserInfoClicked(ultraRateUser: UltraRateUser) {
        userInfoClickListener?.onUserInfoClick(ultraRateUser)
    }

    fun setUserInfoClickListener(listener: UserInfoClickListener?) {
        userInfoClickListener = listener
    }

    fun setCommentActionListener(listener: CommentActionListener?) {
        commentActionListener = listener
    }

    private fun applyBasicStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_1)
        applyUsernameColor(R.color.ultrarate_card_text_1)
        applyAmountColor(R.color.ultrarate_card_text_1)
        applyPadding(8, 4)
    }

    private fun applyWhiteStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_1)
        applyUsernameColor(R.color.ultrarate_card_text_1)
        applyAmountColor(R.color.ultrarate_card_text_1)
        applyPadding(8, 4)
    }

    private fun applyBlueStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_3)
        applyUsernameColor(android.R.color.white)
        applyAmountColor(android.R.color.white)
        applyPadding(8, 4)
    }

    private fun applySilverStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_4)
        applyUsernameColor(R.color.ultrarate_card_text_4)
        applyAmountColor(R.color.ultrarate_card_text_4)
        applyPadding(8, 4)
    }

    private fun applyGoldStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_5)
        applyUsernameColor(R.color.ultrarate_card_text_5)
        applyAmountColor(R.color.ultrarate_card_text_5)
        applyPadding(8, 4)
    }

    private fun applyBlueSilverStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_6)
        applyUsernameColor(android.R.color.white)
        applyAmountColor(android.R.color.white)
        applyPadding(12, 8)
    }

    private fun applyBlueGoldStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_7)
        applyUsernameColor(R.color.ultrarate_card_text_7)
        applyAmountColor(R.color.ultrarate_card_text_7)
        applyPadding(12, 8)
    }

    private fun applySilverWhiteStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_8)
        applyUsernameColor(R.color.ultrarate_card_text_8)
        applyAmountColor(R.color.ultrarate_card_text_8)
        applyPadding(12, 8)
    }

    private fun applyGoldGoldStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_9)
        applyUsernameColor(R.color.ultrarate_card_text_9)
        applyAmountColor(R.color.ultrarate_card_text_9)
        applyPadding(12, 8)
    }

    private fun applyRedGoldStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_9)
        applyUsernameColor(R.color.ultrarate_card_text_10)
        applyAmountColor(R.color.ultrarate_card_text_10)
        applyPadding(12, 8)
    }

    private fun applyDefaultStyle() {
        applyBackground(R.drawable.ultrarate_plaque_live_comment_bg_9)
        applyUsernameColor(R.color.ultrarate_card_text_11)
        applyAmountColor(R.color.ultrarate_card_text_11)
        applyPadding(12, 8)
    }

    /**
     * The cast to a nullable type plus the safe call make the step a no-op when the layout has no
     * view with this id; the same pattern is used in the three helpers below.
     */
    private fun applyBackground(resId: Int) {
        (findCachedView(R.id.cl_live_container) as ConstraintLayout?)
            ?.setBackgroundResource(resId)
    }

    /**
     * ActivityCompat.getColor turns the color resource id into a color int through this view's
     * context.
     */
    private fun applyUsernameColor(resId: Int) {
        (findCachedView(R.id.tv_live_username) as TextView?)
            ?.setTextColor(ActivityCompat.getColor(context, resId))
    }

    private fun applyAmountColor(resId: Int) {
        (findCachedView(R.id.tv_live_amount) as TextView?)
            ?.setTextColor(ActivityCompat.getColor(context, resId))
    }

    /**
     * The horizontal value goes to left and right and the vertical value to top and bottom, each
     * passed through dp first. For example, applyPadding(12, 8) puts 12 on both sides and 8 at top
     * and bottom before that step.
     */
    private fun applyPadding(horizontalDp: Int, verticalDp: Int) {
        (findCachedView(R.id.cl_live_container) as ConstraintLayout?)
            ?.setPadding(horizontalDp.dp, verticalDp.dp, horizontalDp.dp, verticalDp.dp)
    }

    // Looks a view up by id once and keeps it for later calls.
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
