/*
 * Renders one plaque card from an UltraRatePlaque: the sender's avatar, a title with the sender's
 * name bold and tappable, an optional looping rank badge, and the rating and gem amounts. Views
 * are found through findCachedView, which remembers each id in the views map so repeated bind
 * calls skip findViewById. Tapping the avatar or the name passes the sender to
 * notifyUserInfoClick. The color setters recolor views after layout, and setTitleTextColor also
 * stores the color the clickable name is drawn with.
 */
package o

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import app.toBadgeAssetName
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.UltraRateUser
import com.belsarel.ultrarate.widget.plaque.PlaqueDesignBase
import de.hdodenhof.circleimageview.CircleImageView

class PlaqueDesign2Live(context: Context) : PlaqueDesignBase(context) {

    /**
     * Exposed as a plain Java field; it holds only views that were found.
     */
    @JvmField
    val views: MutableMap<Int, View> = mutableMapOf()
    /**
     * Resolved color for the title and the name span, read at draw time by updateDrawState.
     */
    private var textColor: Int = ActivityCompat.getColor(context, R.color.ultrarate_black_solid)

    override fun cardView(): View =
        findCachedView(R.id.ll_container) as ConstraintLayout

    override fun layoutResId(): Int =
        R.layout.ultrarate_widget_plaque_design_2_live

    override fun bind(ultraRatePlaque: UltraRatePlaque) {
        val civAvatar = findCachedView(R.id.civ_avatar) as CircleImageView
        // The anonymous flag is true only when the sender exists and is marked anonymous; a null
        // sender gives false and a null image.
        civAvatar.loadAvatar(ultraRatePlaque.sender?.image, ultraRatePlaque.sender?.isAnonymous == true)
        (findCachedView(R.id.tv_title) as TextView).text = ultraRatePlaque.sender.toTitleSpannable()
        (findCachedView(R.id.tv_title) as TextView).movementMethod = LinkMovementMethod.getInstance()

        when {
            // A null sender fails this check, since null == false is false; a non-null sender with
            // a null rank still passes the rank check.
            ultraRatePlaque.sender?.isBadgePrivate == false
                    && ultraRatePlaque.sender?.rank != 0 -> {
                val lvBadge = findCachedView(R.id.lv_badge) as LottieAnimationView
                lvBadge.show()
                // The badge is made visible before its animation loads asynchronously, and the
                // view is fetched again in the listener; on failure only a debug log is written.
                LottieCompositionFactory
                    .fromAsset(context, "badge/" + ultraRatePlaque.sender?.rank?.toBadgeAssetName())
                    .addListener { lottieComposition: LottieComposition ->
                        (findCachedView(R.id.lv_badge) as LottieAnimationView).run {
                            setComposition(lottieComposition)
                            // The badge animation loops without end.
                            repeatCount = LottieDrawable.INFINITE
                            playAnimation()
                        }
                    }
                    .addFailureListener { throwable ->
                        Log.d(LogTags.TAG, "lottie :: ${throwable.message}")
                    }
            }
            else -> {
                (findCachedView(R.id.lv_badge) as LottieAnimationView).hide()
            }
        }

        (findCachedView(R.id.tv_ultra_rate_count) as AppCompatTextView).text =
                ultraRatePlaque.diamondRating.formatRating()
        (findCachedView(R.id.tv_gem_amount) as AppCompatTextView).text =
                ultraRatePlaque.gem.formatGem()
        (findCachedView(R.id.civ_avatar) as CircleImageView).setOnClickListener {
            // Uses the sender of the plaque passed to this bind call.
            notifyUserInfoClick(ultraRatePlaque.sender)
        }
    }

    /**
     * Fills the title template with the username and makes the name bold and clickable; taps reach
     * the span only because bind sets LinkMovementMethod on the title.
     */
    private fun UltraRateUser?.toTitleSpannable(): SpannableString {
        val username = this?.username ?: ""
        val ofString = context.getString(R.string.ultrarate_card_2_title, username)
        val nameSpannable = SpannableString(ofString)
        // Only the first exact-case match is styled; e.g. username "Bo" found at index 5 gives
        // spans from 5 to 7, and an empty username gives zero-length spans at 0.
        val nameStart = ofString.indexOf(
            string = username,
            ignoreCase = false
        )
        val nameEnd = nameStart + username.length
        val styleSpan = StyleSpan(Typeface.BOLD)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Passes the receiver user, which may be null.
                notifyUserInfoClick(this@toTitleSpannable)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // textColor is read at each draw, so a later setTitleTextColor also recolors the
                // name instead of the default link color.
                ds.color = textColor
                ds.isUnderlineText = false
            }
        }
        nameSpannable.setSpan(
            styleSpan,
            nameStart,
            nameEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        nameSpannable.setSpan(
            clickableSpan,
            nameStart,
            nameEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return nameSpannable
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setTitleTextColor(color: Int) {
        // The argument is a color resource id; its resolved value is kept for the name span.
        textColor = ActivityCompat.getColor(context, color)
        (findCachedView(R.id.tv_title) as TextView?)?.setTextColor(textColor)
    }

    fun setDiamondRatingCountTextColor(color: Int) {
        (findCachedView(R.id.tv_ultra_rate_count) as AppCompatTextView?)?.setTextColor(
            ActivityCompat.getColor(context, color)
        )
    }

    fun setEquivalentTextColor(color: Int) {
        (findCachedView(R.id.tv_equivalent) as TextView?)?.setTextColor(ActivityCompat.getColor(context, color))
    }

    fun setGemPriceTextColor(color: Int) {
        (findCachedView(R.id.tv_gem_amount) as AppCompatTextView?)?.setTextColor(ActivityCompat.getColor(context, color))
    }

    /**
     * The default lambda returns from findCachedView itself, so a missing view yields null and
     * nothing is stored, and the lookup is tried again next call; stored views are never removed
     * here.
     */
    fun findCachedView(resId: Int): View? {
        return views.getOrPut(
            key = resId,
            defaultValue = { findViewById(resId) ?: return null }
        )
    }
}
