/*
 * Shows one comment reply as a styled plaque. setCommentData picks a tier from the plaque's
 * diamond rating and restyles the container and both text colors to match. It then binds the
 * sender's avatar, name, ring and animated badge, wires the click handlers, and writes the message
 * text last. Child views come from findCachedView, which keeps each found view in viewCache by id,
 * so repeated binds skip the tree search. The constructors inflate the layout and bind null once,
 * so the default style shows until real data arrives.
 */
package com.belsarel.ultrarate.widget.comment

import android.content.Context
import android.content.res.Resources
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
import com.airbnb.lottie.LottieDrawable
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRateCommentReply
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.UltraRateUser
import de.hdodenhof.circleimageview.CircleImageView
import o.AvatarLoader
import common.CommentActionListener
import common.LogTags
import common.PlaqueRatings
import common.PlaqueTier
import common.UserDisplay
import common.UserInfoClickListener
import common.Visibility

class CommentReplyView : FrameLayout {
    private var userInfoClickListener: UserInfoClickListener? = null
    private var commentActionListener: CommentActionListener? = null

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        inflate()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    /**
     * Must run before any findCachedView call, because addView puts the inflated tree under this
     * view and every lookup searches from here. Binding null then applies the default style and
     * installs a long-click handler that reports a null reply.
     */
    private fun inflate() {
        val view = inflate(context, R.layout.ultrarate_widget_comment_reply, null)
        addView(view)
        setCommentData(null)
    }

    /**
     * Can be called again with new data, and each step overwrites its views. The exception is the
     * sender block: when sender is null it is skipped, so the avatar, name, ring and badge keep
     * what an earlier call set.
     */
    fun setCommentData(ultraRateCommentReply: UltraRateCommentReply?) {
        val ultraRatePlaque = ultraRateCommentReply?.ultraRatePlaque

        // Logs the raw diamond rating next to the resolved tier's value; tierOf is evaluated again
        // for the when below.
        Log.d(
            "CommentReplyView",
            "ultraRatePlaque: ${ultraRatePlaque?.diamondRating} == ${ultraRatePlaque?.let { PlaqueRatings.tierOf(it.diamondRating) }?.value}"
        )

        // A null reply, a null plaque or any tier not listed falls to applyDefault. Every branch
        // sets the background, both text colors and the padding together, so switching tiers
        // leaves nothing from the previous style.
        when (ultraRatePlaque?.let { PlaqueRatings.tierOf(it.diamondRating) }) {
            PlaqueTier.BASIC -> applyBasic()
            PlaqueTier.WHITE -> applyWhite()
            PlaqueTier.BLUE -> applyBlue()
            PlaqueTier.SILVER -> applySilver()
            PlaqueTier.GOLD -> applyGold()
            PlaqueTier.BLUE_WITH_SILVER_LINING -> applyBlueSilverLining()
            PlaqueTier.BLUE_WITH_GOLD_LINING -> applyBlueGoldLining()
            PlaqueTier.SILVER_WITH_WHITE_LINING -> applySilverWhiteLining()
            PlaqueTier.GOLD_WITH_GOLD_LINING -> applyGoldGoldLining()
            PlaqueTier.RED_WITH_GOLD_LINING -> applyRedGoldLining()
            else -> applyDefault()
        }



        ultraRateCommentReply?.sender?.let { commentSenderModel ->
            val civReplyAvatar = findCachedView(R.id.civ_reply_avatar) as CircleImageView
            AvatarLoader.load(civReplyAvatar, commentSenderModel.image, commentSenderModel.isAnonymous)


            val tvReplyUsername = findCachedView(R.id.tv_reply_username) as TextView
            UserDisplay.bind(tvReplyUsername, commentSenderModel)


            val ring = findCachedView(R.id.iv_ring) as ImageView
            ring.visibility = if (commentSenderModel.hasMoment) View.VISIBLE else View.GONE

            // The badge shows only when it is not private and the rank is nonzero; its asset path
            // is the badge folder plus UserDisplay.nameFor(rank). The else branch hides the view
            // so a badge from an earlier bind does not stay on screen.
            if (!commentSenderModel.isBadgePrivate && commentSenderModel.rank != 0) {
                val lvBadge = findCachedView(R.id.lv_badge) as LottieAnimationView
                common.Visibility.show(lvBadge)
                // The asset loads asynchronously; the composition is applied and looped forever
                // only in the success listener. On failure a log line is written and the view
                // stays visible without a new composition.
                LottieCompositionFactory.fromAsset(context, "badge/${UserDisplay.nameFor(commentSenderModel.rank)}")
                    .addListener { composition: LottieComposition ->
                        lvBadge.setComposition(composition)
                        lvBadge.repeatCount = LottieDrawable.INFINITE
                        lvBadge.playAnimation()
                    }
                    .addFailureListener { throwable: Throwable ->
                        Log.d(LogTags.LOTTIE, "lottie :: ${throwable.message}")
                    }
            } else {
                val lvBadge = findCachedView(R.id.lv_badge) as LottieAnimationView
                common.Visibility.hide(lvBadge)
            }

            // Puts the sender's username in the description; setMessage runs afterwards and
            // replaces this text whenever the reply carries a message.
            val tvMessage = findCachedView(R.id.tv_reply_description) as TextView
            tvMessage.text = commentSenderModel.username

            (findCachedView(R.id.civ_reply_avatar) as CircleImageView).setOnClickListener {
                userInfoClickListener?.onUserInfoClick(commentSenderModel)
            }

            (findCachedView(R.id.tv_reply_username) as TextView).setOnClickListener {
                userInfoClickListener?.onUserInfoClick(commentSenderModel)
            }
        }

        (findCachedView(R.id.cl_reply_container) as ConstraintLayout).setOnLongClickListener {
            commentActionListener?.onCommentLongClick(ultraRateCommentReply)
            return@setOnLongClickListener true
        }

        setMessage(ultraRateCommentReply?.message)
    }

    /**
     * A null message returns early and leaves the description showing whatever the sender block
     * wrote, or the previous bind's text.
     */
    private fun setMessage(message: UltraRateCommentReply.Message?) {

        if (message == null) return

        when (message.messageType) {
            else -> {}
        }

        findCachedView(R.id.tv_reply_description).run {
            this as TextView
            text = message.text
        }

    }

    fun setUserInfoClickListener(userInfoClickListener: UserInfoClickListener?) {
        this.userInfoClickListener = userInfoClickListener
    }

    fun setCommentActionListener(commentActionListener: CommentActionListener?) {
        this.commentActionListener = commentActionListener
    }

    /**
     * Plain-color tiers pad the container by 10 dp on every side, while the lined tiers and
     * applyDefault use 30 dp.
     */
    private fun applyBasic() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_1)
        setUsernameColor(R.color.ultrarate_card_text_1)
        setDescriptionColor(R.color.ultrarate_card_text_1)
        setPaddingDp(10, 10)
    }

    private fun applyWhite() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_1)
        setUsernameColor(R.color.ultrarate_card_text_1)
        setDescriptionColor(R.color.ultrarate_card_text_1)
        setPaddingDp(10, 10)
    }

    private fun applyBlue() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_3)
        setUsernameColor(android.R.color.white)
        setDescriptionColor(android.R.color.white)
        setPaddingDp(10, 10)
    }

    private fun applySilver() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_4)
        setUsernameColor(R.color.ultrarate_card_text_4)
        setDescriptionColor(R.color.ultrarate_card_text_4)
        setPaddingDp(10, 10)
    }

    private fun applyGold() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_5)
        setUsernameColor(R.color.ultrarate_card_text_5)
        setDescriptionColor(R.color.ultrarate_card_text_5)
        setPaddingDp(10, 10)
    }

    private fun applyBlueSilverLining() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_6)
        setUsernameColor(android.R.color.white)
        setDescriptionColor(android.R.color.white)
        setPaddingDp(30, 30)
    }

    private fun applyBlueGoldLining() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_7)
        setUsernameColor(R.color.ultrarate_card_text_7)
        setDescriptionColor(R.color.ultrarate_card_text_7)
        setPaddingDp(30, 30)
    }

    private fun applySilverWhiteLining() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_8)
        setUsernameColor(R.color.ultrarate_card_text_8)
        setDescriptionColor(R.color.ultrarate_card_text_8)
        setPaddingDp(30, 30)
    }

    private fun applyGoldGoldLining() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_9)
        setUsernameColor(R.color.ultrarate_card_text_9)
        setDescriptionColor(R.color.ultrarate_card_text_9)
        setPaddingDp(30, 30)
    }

    private fun applyRedGoldLining() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_10)
        setUsernameColor(R.color.ultrarate_card_text_10)
        setDescriptionColor(R.color.ultrarate_card_text_10)
        setPaddingDp(30, 30)
    }

    /**
     * Covers a null reply, a missing plaque and any unlisted tier, including the state right after
     * construction.
     */
    private fun applyDefault() {
        setPlaqueBackground(R.drawable.ultrarate_plaque_bg_11)
        setUsernameColor(R.color.ultrarate_card_text_11)
        setDescriptionColor(R.color.ultrarate_card_text_11)
        setPaddingDp(30, 30)
    }

    /**
     * The safe call matters only if the container id is absent: findCachedView then returns null
     * and the background is left unchanged.
     */
    private fun setPlaqueBackground(backgroundResId: Int) {
        this.findCachedView(R.id.cl_reply_container)
            ?.setBackgroundResource(backgroundResId)
    }

    private fun setUsernameColor(colorResId: Int) {
        this.findCachedView(R.id.tv_reply_username)?.run {
            this as TextView
            // Turns the resource id into an ARGB int through this view's context; passing the id
            // straight to setTextColor would treat it as a color value.
            val color = ActivityCompat.getColor(context, colorResId)
            setTextColor(color)
        }
    }

    private fun setDescriptionColor(colorResId: Int) {
        this.findCachedView(R.id.tv_reply_description)?.run {
            this as TextView
            val color = ActivityCompat.getColor(context, colorResId)
            setTextColor(color)
        }
    }

    /**
     * setPadding replaces all four sides each time, so the tier applied last fully decides the
     * padding.
     */
    private fun setPaddingDp(horizontalDp: Int, verticalDp: Int) {
        this.findCachedView(R.id.cl_reply_container)?.apply {
            val horizontalPx = dpToPx(horizontalDp)
            val verticalPx = dpToPx(verticalDp)
            setPadding(horizontalPx, verticalPx, horizontalPx, verticalPx)
        }
    }

    /**
     * Uses the system display density rather than this view's context, and truncates toward zero.
     * At density 2.75, 10 dp gives 27.5, stored as 27 px, and 30 dp gives 82 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Keyed only by view id. Kotlin runs this initializer after the superclass constructor but
     * before any secondary constructor body, so the map already exists when inflate calls
     * setCommentData.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a child view by id and caches it for later calls.
    fun View.findCachedView(id: Int): View? {
        // Found views are stored under their id. When findViewById returns null, the return leaves
        // the whole function, so nothing is cached and a later call searches again. The receiver
        // is searched only on the first lookup of an id; later calls return the cached view
        // whatever the receiver.
        return viewCache.getOrPut(id) {
            this.findViewById(id) ?: return null
        }
    }

    companion object
}
