package o

// Stand-in for the credit-card design library that com.belsarel.lib.util.credit.CreditCardView is built on (not served), under
// the names the view gives its pieces: TooltipPopup its card utilities (the brand of a number, the number and expiry as shown,
// the card sides), computePosition a brand's card style (the chip, logo and outline backgrounds) and VectorEnabledTintResources
// its flip animation (a turn about the card's centre that swaps the two faces half-way).

import android.graphics.Camera
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.belsarel.R

class TooltipPopup {

    /** A card's brand, told by the number's first digits. */
    enum class getActivityToken { UNKNOWN_CARD, AMEX_CARD, MASTER_CARD, VISA_CARD, DISCOVER_CARD }

    companion object value {
        private const val CARD_SIDE_BACK = 0
        private const val CARD_SIDE_FRONT = 1

        /** The front side (the view's default). */
        fun value(): Int = CARD_SIDE_FRONT

        /** The back side. */
        fun TargetApi(): Int = CARD_SIDE_BACK

        /** The separator between the number's groups. */
        fun SuppressLint(): Char = ' '

        /** The brand of [cardNumber]: AMEX 34/37, Visa 4, Mastercard 51-55 and 2221-2720, Discover 6011, 644-649 and 65. */
        fun TargetApi(cardNumber: String): getActivityToken {
            val digits = cardNumber.filter { it.isDigit() }
            if (digits.length != cardNumber.filterNot { it == ' ' }.length) return getActivityToken.UNKNOWN_CARD
            val two = digits.take(2).toIntOrNull() ?: -1
            val three = digits.take(3).toIntOrNull() ?: -1
            val four = digits.take(4).toIntOrNull() ?: -1
            return when {
                two == 34 || two == 37 -> getActivityToken.AMEX_CARD
                digits.startsWith("4") -> getActivityToken.VISA_CARD
                two in 51..55 || (digits.length >= 4 && four in 2221..2720) -> getActivityToken.MASTER_CARD
                four == 6011 || two == 65 || (digits.length >= 3 && three in 644..649) -> getActivityToken.DISCOVER_CARD
                else -> getActivityToken.UNKNOWN_CARD
            }
        }

        /** [cardNumber] in groups (4-6-5 for AMEX, else fours) joined by [separator]. */
        fun getActivityToken(cardNumber: String, separator: Char): String {
            val plain = cardNumber.filterNot { it == ' ' || it == separator }
            val groups = if (TargetApi(plain) == getActivityToken.AMEX_CARD) listOf(4, 6, 5) else List((plain.length + 3) / 4) { 4 }
            val parts = ArrayList<String>()
            var start = 0
            for (size in groups) {
                if (start >= plain.length) break
                val end = minOf(start + size, plain.length)
                parts.add(plain.substring(start, end))
                start = end
            }
            if (start < plain.length) parts.add(plain.substring(start))
            return parts.joinToString(separator.toString())
        }

        /** An expiry "MMYY" (or "MM/YY") as "MM / YY", missing digits as '*'. */
        fun value(expiry: String): String {
            val digits = expiry.filter { it.isDigit() }.take(4).padEnd(4, '*')
            return "${digits.substring(0, 2)} / ${digits.substring(2)}"
        }
    }
}

/** A brand's card style: the resources of its outline, chip (outer and inner), centre image and logo. */
class computePosition(
    private val outline: Int,
    private val chipOuter: Int,
    private val chipInner: Int,
    private val centreImage: Int,
    private val logo: Int
) {
    fun ICustomTabsCallback(): Int = outline

    fun onMessageChannelReady(): Int = chipOuter

    fun onNavigationEvent(): Int = chipInner

    fun extraCallback(): Int = centreImage

    fun onPostMessage(): Int = logo

    companion object TargetApi {
        /** The style of [cardNumber]'s brand. */
        fun getActivityToken(cardNumber: String): computePosition = when (TooltipPopup.value.TargetApi(cardNumber)) {
            TooltipPopup.getActivityToken.VISA_CARD -> style(R.drawable.card_color_round_rect_visa, R.drawable.icon_card_visa)
            TooltipPopup.getActivityToken.MASTER_CARD -> style(R.drawable.card_color_round_rect_master, R.drawable.icon_card_master_card)
            TooltipPopup.getActivityToken.AMEX_CARD -> style(R.drawable.card_color_round_rect_amex, R.drawable.icon_card_amex)
            TooltipPopup.getActivityToken.DISCOVER_CARD -> style(R.drawable.card_color_round_rect_discover, R.drawable.icon_card_discover)
            TooltipPopup.getActivityToken.UNKNOWN_CARD -> style(R.drawable.card_color_round_rect_default, android.R.color.transparent)
        }

        private fun style(outline: Int, logo: Int) =
            computePosition(outline, R.drawable.card_chip_outer, R.drawable.card_chip_inner, logo, logo)
    }
}

/** Turns [fromView] away and [toView] in about the centre ([centreX], [centreY]); reversed, it turns back. */
class VectorEnabledTintResources(
    private var fromView: View,
    private var toView: View,
    private val centreX: Int,
    private val centreY: Int
) : Animation() {

    private val camera = Camera()
    private var forward = true
    private var rotationAxis = value.ClientTransaction()
    private var depthAxis = value.value()

    /** Swaps the faces, so the animation turns back. */
    fun value() {
        forward = false
        val view = toView
        toView = fromView
        fromView = view
    }

    /** The axis to turn about. */
    fun SuppressLint(axis: Int) {
        rotationAxis = axis
    }

    /** The axis the face moves away along while it turns. */
    fun ClientTransaction(axis: Int) {
        depthAxis = axis
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val angle = Math.toDegrees(Math.PI * interpolatedTime).toFloat().let { if (forward) -it else it }
        if (interpolatedTime >= 0.5f) {
            fromView.visibility = View.GONE
            toView.visibility = View.VISIBLE
        }
        // Past half-way the face that shows is the other one: turn it on from behind.
        val shown = if (interpolatedTime >= 0.5f) angle - (if (forward) -180f else 180f) else angle
        val depth = 310f * Math.sin(Math.PI * interpolatedTime).toFloat()
        camera.save()
        if (depthAxis == DEPTH_Z) camera.translate(0f, 0f, depth)
        if (rotationAxis == AXIS_X) camera.rotateX(shown) else camera.rotateY(shown)
        camera.getMatrix(t.matrix)
        camera.restore()
        t.matrix.preTranslate(-centreX.toFloat(), -centreY.toFloat())
        t.matrix.postTranslate(centreX.toFloat(), centreY.toFloat())
    }

    companion object value {
        private const val AXIS_X = 1
        private const val AXIS_Y = 2
        private const val DEPTH_Z = 3

        /** Turn about the vertical axis. */
        fun ClientTransaction(): Int = AXIS_Y

        /** Move away from the viewer while turning. */
        fun value(): Int = DEPTH_Z
    }
}
