/*
 * Renders a plaque card for an UltraRatePlaque. The card shows the sender's avatar and flag, a
 * title with the username in bold and tappable, a ring shown when the sender hasMoment, an
 * animated rank badge, and the diamond rating and gem amount from formatDiamondRating and
 * formatGem. bind fills every view from the plaque. The badge animation loads asynchronously from
 * assets and is applied later by onBadgeLoaded. titleColor is shared between setTitleTextColor and
 * the username span, so a color set before bind also colors the username.
 */
package o

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.UltraRateUser
import com.belsarel.ultrarate.widget.plaque.PlaqueDesignBase
import de.hdodenhof.circleimageview.CircleImageView

class UltraRatePlaqueDesign2(context: Context) :
    PlaqueDesignBase(context = context) {
    /**
     * Starts as the ultrarate_black_solid color. The username span reads it each time it draws.
     */
    private var titleColor: Int = ActivityCompat.getColor(context, R.color.ultrarate_black_solid)

    override fun layoutResId(): Int = R.layout.ultrarate_widget_plaque_design_2

    override fun cardView(): View = findViewById<ConstraintLayout>(R.id.ll_container)

    override fun bind(ultraRatePlaque: UltraRatePlaque) {
        with(findViewById<CircleImageView>(R.id.civ_avatar)) {
            // With a null sender the image is null and isAnonymous is false.
            AvatarLoader.load(this, ultraRatePlaque.sender?.image, ultraRatePlaque.sender?.isAnonymous ?: false)
        }

        with(findViewById<CircleImageView>(R.id.countryFlagImageView)) {
            CountryFlagLoader.load(this)
        }

        findViewById<TextView>(R.id.tv_title).run {
            text = buildTitle(ultraRatePlaque.sender)
            // Without a movement method the ClickableSpan in the title would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<ImageView>(R.id.iv_ring).run {
            // Shown only when hasMoment is exactly true; a null sender or a null flag hides it.
            visibility = if (ultraRatePlaque.sender?.hasMoment == true) VISIBLE else GONE
        }

        findViewById<LottieAnimationView>(R.id.lv_badge).run {
            // The badge is hidden unless isBadgePrivate is exactly false and rank is nonzero. A
            // null sender hides it, because null != false is true.
            if (ultraRatePlaque.sender?.isBadgePrivate != false || ultraRatePlaque.sender?.rank == 0) {
                Transitions.hide(this)
            } else {
                Transitions.show(this)

                // In this branch isBadgePrivate was false, so sender is non-null and the path is
                // "badge/" plus BadgeNames.forRank(rank). The result arrives later in
                // onBadgeLoaded or onBadgeLoadFailed.
                LottieCompositionFactory.fromAsset(this@UltraRatePlaqueDesign2.context, "badge/" + ultraRatePlaque.sender?.let { BadgeNames.forRank(it.rank) })
                    .addListener(::onBadgeLoaded)
                    .addFailureListener(::onBadgeLoadFailed)
            }
        }

        findViewById<AppCompatTextView>(R.id.tv_ultra_rate_count).text =
            formatDiamondRating(ultraRatePlaque.diamondRating)
        findViewById<AppCompatTextView>(R.id.tv_gem_amount).text = formatGem(ultraRatePlaque.gem)

        // The avatar and the username span both call notifyUserInfoClick with the same sender.
        findViewById<CircleImageView>(R.id.civ_avatar).setOnClickListener {
            notifyUserInfoClick(ultraRatePlaque.sender)
        }
    }

    /**
     * Looks up lv_badge again when the load finishes and loops the animation without end.
     */
    private fun onBadgeLoaded(loadedComposition: LottieComposition) = with(findViewById<LottieAnimationView>(R.id.lv_badge)) {
        setComposition(loadedComposition)
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }

    /**
     * A failure is only logged at debug level, and the badge view is left as it is.
     */
    private fun onBadgeLoadFailed(error: Throwable) {
        Log.d(UltraRateLogger.TAG, "lottie :: ${error.message}")
    }

    /**
     * Formats ultrarate_card_2_title with the username, then makes the first occurrence of the
     * username bold and clickable.
     */
    private fun buildTitle(sender: UltraRateUser?): SpannableString {
        val username = sender?.username.orEmpty()
        val message = context.getString(R.string.ultrarate_card_2_title, username)

        val spannableString = SpannableString(message)

        // The template must contain the username. Otherwise indexOf returns -1 and setSpan throws.
        // If the template text itself contains the name earlier, that earlier match gets the span.
        val usernameStartPosition = message.indexOf(username)
        val usernameEndPosition = usernameStartPosition + username.length
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            usernameStartPosition,
            usernameEndPosition,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                notifyUserInfoClick(sender)
            }

            // Replaces the link color and underline that super applies with titleColor and no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = titleColor
                ds.isUnderlineText = false
            }
        }, usernameStartPosition, usernameEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Updates the shared titleColor and the view's text color; the username span uses the new
     * color on its next draw.
     */
    fun setTitleTextColor(colorResId: Int) {
        titleColor = ActivityCompat.getColor(context, colorResId)
        findViewById<TextView>(R.id.tv_title)?.setTextColor(titleColor)
    }

    /**
     * This setter and the following ones resolve the color resource on each call and do nothing
     * when the view is absent from the layout.
     */
    fun setDiamondRatingCountTextColor(colorResId: Int) {
        findViewById<AppCompatTextView>(R.id.tv_ultra_rate_count)?.let {
            it.setTextColor(ActivityCompat.getColor(context, colorResId))
        }
    }

    /**
     * tv_equivalent is never filled by bind; it is only recolored here.
     */
    fun setEquivalentTextColor(colorResId: Int) {
        findViewById<TextView>(R.id.tv_equivalent)?.let {
            it.setTextColor(ActivityCompat.getColor(context, colorResId))
        }
    }

    fun setGemPriceTextColor(colorResId: Int) {
        findViewById<AppCompatTextView>(R.id.tv_gem_amount)?.let {
            it.setTextColor(ActivityCompat.getColor(context, colorResId))
        }
    }
}
