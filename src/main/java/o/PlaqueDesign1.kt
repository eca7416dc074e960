/*
 * Renders one plaque card design from an UltraRatePlaque. bind loads the sender's avatar, shows a
 * ring only when the sender has a moment, and plays a looping rank badge animation unless the
 * badge is hidden. The title and description are spannables whose spans are placed by searching
 * the formatted text for the values inserted into it. Taps on the avatar and on the bold username
 * both report the sender through notifyUserInfoClick.
 */
package o

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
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

import androidx.core.app.ActivityCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.UltraRateUser
import com.belsarel.ultrarate.widget.TextViewWithImages
import com.belsarel.ultrarate.widget.plaque.PlaqueDesignBase

import kotlinx.android.synthetic.main.ultrarate_widget_plaque_design_1.view.*

class PlaqueDesign1(context: Context): PlaqueDesignBase(context) {

    override fun layoutResId() = R.layout.ultrarate_widget_plaque_design_1

    override fun cardView(): View? = findViewById(R.id.cl_container)

    override fun bind(ultraRatePlaque: UltraRatePlaque) {

        // With no sender, the avatar URL is null and the avatar is treated as not anonymous.
        DesignTool.loadAvatar(
                view = findViewById(R.id.civ_avatar),
                avatarUrl = ultraRatePlaque.sender?.image,
                isAnonymous = ultraRatePlaque.sender?.isAnonymous ?: false
        )

        findViewById<TextView>(R.id.tv_title).run {
            text = usernameText(ultraRatePlaque.sender)
            // The ClickableSpan on the username only receives taps when a link movement method is
            // set.
            movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<ImageView>(R.id.iv_ring).visibility = if (ultraRatePlaque.sender?.hasMoment == true) VISIBLE else GONE

        // The badge is hidden without a sender, for a private badge and for rank 0
        if (ultraRatePlaque.sender?.isBadgePrivate != false || ultraRatePlaque.sender?.rank == 0) {
            findViewById<LottieAnimationView>(R.id.lv_badge).hide()
        } else {
            lv_badge.show()

            // In this branch the sender is non-null, so the asset path is "badge/" followed by the
            // rank's name from BadgeNames; the load is asynchronous and the listeners run later.
            LottieCompositionFactory
                    .fromAsset(context, "badge/" + ultraRatePlaque.sender?.let { BadgeNames.forRank(it.rank) })
                    .addListener { composition ->
                        lv_badge.setComposition(composition)
                        // The badge loops forever once loaded; a failed load is only logged, and
                        // the badge view stays visible.
                        lv_badge.repeatCount = LottieDrawable.INFINITE
                        lv_badge.playAnimation()
                    }
                    .addFailureListener { throwable ->
                        Log.d(TAG, "lottie :: " + throwable.message)
                    }
        }

        findViewById<TextViewWithImages>(R.id.tv_description).run {
            text = gemText(ultraRatePlaque.diamondRating, ultraRatePlaque.gem)
        }

        civ_avatar.setOnClickListener { notifyUserInfoClick(ultraRatePlaque.sender) }
    }

    // Both the bold and click spans cover the first place the username appears in the formatted
    // title.
    private fun usernameText(user: UltraRateUser?): SpannableString {
        val username = user?.username ?: ""
        return SpannableString(context.getString(R.string.ultrarate_card_1_title, username)).apply {
            val start = indexOf(username)
            val end = start + username.length
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    notifyUserInfoClick(user)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Replaces the default link colour and underline so the name reads as bold
                    // plain text.
                    ds.color = ActivityCompat.getColor(context, R.color.ultrarate_black_solid)
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun gemText(diamonds: Double, gem: Double): Spannable {
        val diamondsString = formatDiamonds(diamonds)
        val gemString = GemFormatter.format(gem, "")
        val diamondString = context.getString(R.string.ultrarate_card_1_description, diamondsString, gemString)
        return SpannableString(diamondString).apply {
            val diamondStart = indexOf(diamondsString)
            val diamondEnd = diamondStart + diamondsString.length
            setSpan(StyleSpan(Typeface.BOLD), diamondStart, diamondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Searching for the gem's own formatted phrase, rather than the bare gem string,
            // avoids matching an equal string earlier in the description. An example is when the
            // diamonds and the gem format to the same digits. The span starts where the phrase
            // starts and is gemString long, so it covers the gem only if the phrase begins with
            // gemString.
            val gemStringInDescription = context.getString(R.string.ultrarate_card_1_description_gem, gemString)
            val start = indexOf(gemStringInDescription)
            val end = start + gemString.length
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        /**
         * The class's simple name, used as the log tag for badge load failures.
         */
        val TAG: String = PlaqueDesign1::class.java.simpleName
    }
}
