/*
 * Renders a payment card with front and back sides from the inflated item_view_creditcard layout;
 * public setters keep the last number, name, expiry and CVV in fields and write them into the
 * layout's text views. Every constructor inflates first, and the XML constructors then push
 * attributes through the same setters, so a setter needs the layout in place. The card number
 * drives styling: it sets cardType, and currentCardStyle turns it into a computePosition style,
 * from a CardStyleProvider when one is set, which applyCardBrand paints onto chip, logos and
 * outlines.
 */
package com.belsarel.lib.util.credit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.belsarel.R

import io.codetail.widget.RevealLinearLayout

import o.TooltipPopup
import o.VectorEnabledTintResources
import o.computePosition

class CreditCardView : FrameLayout {

    private var cardHolderName: String = ""
    private var cardNumber: String = ""
    private var expiry: String = ""
    private var cvv: String = ""
    /**
     * Null until setCardNumber runs; compared with AMEX_CARD and UNKNOWN_CARD to decide CVV
     * visibility and whether the outline animates.
     */
    private var cardType: TooltipPopup.getActivityToken? = null
    /**
     * Both flags stay false for views built with the Context-only constructor; from XML they
     * default to true.
     */
    private var showOutline = false
    private var animateOutline = false

    /**
     * Outline background last applied; setOutlineBackground only runs a reveal for a different
     * one, and initViews starts it at the default card drawable.
     */
    private var cardBackground: Int = 0
    private var maxNameLength: Int = 0

    private var cardStyleProvider: CardStyleProvider? = null

    /**
     * Inflates only; no attributes are read and no setter runs, so the text views keep what the
     * layout declares.
     */
    constructor (context: Context) : super(context) {
        initViews()
    }

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor (context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs)
    }

    fun setCardHolderName(cardHolderName: String?) {
        var result = cardHolderName ?: ""
        // initViews sets maxNameLength to -1, so nothing is cut unless it is positive; a limit of
        // 5 would turn "ABCDEFG" into "ABCDE".
        if (maxNameLength > 0 && result.length > maxNameLength) {
            result = result.substring(0, maxNameLength)
        }
        this.cardHolderName = result

        findViewById<TextView>(R.id.front_card_holder_name).text = result
    }

    fun setCardNumber(cardNumber: String?) {
        // Null is stored as an empty string, so the TooltipPopup and style lookups below always
        // receive a non-null number.
        this.cardNumber = cardNumber ?: ""
        cardType = TooltipPopup.value.TargetApi(this.cardNumber)
        val cardNumberLast4 = TooltipPopup.value.getActivityToken(this.cardNumber, TooltipPopup.value.SuppressLint())
        findViewById<TextView>(R.id.front_card_number).text = cardNumberLast4
        // The front CVV view is shown only for AMEX_CARD; for every other type it is GONE.
        findViewById<TextView>(R.id.front_card_cvv).visibility = if (cardType == TooltipPopup.getActivityToken.AMEX_CARD) View.VISIBLE else View.GONE
        // A recognised type defers the brand and outline work with post, so it runs after the
        // current call returns, including after the constructor; an unknown type is painted at
        // once without animation.
        if (cardType != TooltipPopup.getActivityToken.UNKNOWN_CARD) {
            post { animateOutlineIfNeeded() }
        } else {
            applyCardBrand()
        }
    }

    private fun initViews() {
        cardBackground = R.drawable.card_color_round_rect_default
        cardNumber = ""
        maxNameLength = -1
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.item_view_creditcard, this, true)
    }

    private fun readAttributes(attrs: AttributeSet) {
        initViews()

        val a = context.obtainStyledAttributes(attrs, R.styleable.CreditCardView, 0, 0)
        val nameResult = a.getString(R.styleable.CreditCardView_cardHolderName)
        val expiryResult = a.getString(R.styleable.CreditCardView_cardExpiry)
        val numberResult = a.getString(R.styleable.CreditCardView_cardNumber)
        // Both flags are read before setCardNumber below, so the brand and outline logic it
        // triggers sees the XML values.
        showOutline = a.getBoolean(R.styleable.CreditCardView_showOutline, true)
        animateOutline = a.getBoolean(R.styleable.CreditCardView_animateOutline, true)
        if (!a.getBoolean(R.styleable.CreditCardView_showChip, true)) {
            findViewById<View>(R.id.chip_container)?.visibility = View.INVISIBLE
        }
        val cvvResult = a.getInt(R.styleable.CreditCardView_cvv, 0)
        val cardTypeResult = a.getInt(R.styleable.CreditCardView_cardType, TooltipPopup.value.value())

        setCardNumber(numberResult)
        setCVV(cvvResult)
        setCardExpiry(expiryResult)
        setCardHolderName(nameResult)

        // A card type equal to TooltipPopup.value.TargetApi() starts the view on its back side,
        // switched without animation.
        if (cardTypeResult == TooltipPopup.value.TargetApi()) {
            showBackCard()
        }
        // Painted again after all setters, so the brand is in place even when setCardNumber only
        // posted its outline work.
        applyCardBrand()
        a.recycle()
    }

    // With noAnimation the sides are switched directly, otherwise both card layers are flipped with an animation
    private fun flipCard(toFront: Boolean, noAnimation: Boolean) {
        if (noAnimation) {
            // Exactly one side is visible: front VISIBLE and back GONE when toFront, the reverse
            // otherwise.
            findViewById<RelativeLayout>(R.id.front_card_container).visibility = if (toFront) View.VISIBLE else View.GONE
            findViewById<RelativeLayout>(R.id.back_card_container).visibility = if (toFront) View.GONE else View.VISIBLE
        } else {
            val flipSpeed = 600L
            // The animation gets both outline views and a centre point made of half the front
            // width and half the back height.
            val cardOutlineRevealAnimation = VectorEnabledTintResources(
                    findViewById<RelativeLayout>(R.id.front_card_outline),
                    findViewById(R.id.back_card_outline),
                    findViewById<RelativeLayout>(R.id.front_card_outline).width / 2,
                    findViewById<View>(R.id.back_card_outline).height / 2)
            cardOutlineRevealAnimation.interpolator = OvershootInterpolator(0.5f)
            cardOutlineRevealAnimation.duration = flipSpeed
            if (toFront) {
                cardOutlineRevealAnimation.value()
            }
            cardOutlineRevealAnimation.SuppressLint(VectorEnabledTintResources.value.ClientTransaction())
            cardOutlineRevealAnimation.ClientTransaction(VectorEnabledTintResources.value.value())
            findViewById<RevealLinearLayout>(R.id.cardOutlineContainer).startAnimation(cardOutlineRevealAnimation)

            val cardRevealAnimation = VectorEnabledTintResources(
                    findViewById<RelativeLayout>(R.id.front_card_container),
                    findViewById<RelativeLayout>(R.id.back_card_container),
                    findViewById<RelativeLayout>(R.id.front_card_container).width / 2,
                    findViewById<RelativeLayout>(R.id.back_card_container).height / 2)
            cardRevealAnimation.interpolator = OvershootInterpolator(0.5f)
            cardRevealAnimation.duration = flipSpeed
            if (toFront) {
                cardRevealAnimation.value()
            }
            cardRevealAnimation.SuppressLint(VectorEnabledTintResources.value.ClientTransaction())
            cardRevealAnimation.ClientTransaction(VectorEnabledTintResources.value.value())
            findViewById<RevealLinearLayout>(R.id.card_container).startAnimation(cardRevealAnimation)
        }
    }

    fun setCVV(cvvResult: Int) {
        // 0 means no CVV and becomes an empty string; any other value is written as its decimal
        // digits, e.g. 123 becomes "123".
        if (cvvResult == 0) {
            setCVV("")
        } else {
            setCVV(cvvResult.toString())
        }
    }

    fun showBackCard() {
        flipCard(false, true)
    }

    fun setCVV(cvv: String?) {
        val result = cvv ?: ""
        this.cvv = result
        findViewById<TextView>(R.id.back_card_cvv).text = result
        findViewById<TextView>(R.id.front_card_cvv).text = result
    }

    fun setCardExpiry(dateYear: String?) {
        // Null shows the "** / ** " placeholder; any other value goes through
        // TooltipPopup.value.value before display.
        val result = if (dateYear == null) "** / ** " else TooltipPopup.value.value(dateYear)
        expiry = result
        findViewById<TextView>(R.id.front_card_expiry).text = result
    }

    private fun applyCardBrand() {
        val style = currentCardStyle()
        val chip = findViewById<View>(R.id.chip_container)
        val chipInner = findViewById<View>(R.id.chip_inner_view)
        chip.setBackgroundResource(style.onMessageChannelReady())
        chipInner.setBackgroundResource(style.onNavigationEvent())
        // logo_img is looked up inside two different containers, so each lookup is scoped to its
        // parent to reach that container's copy.
        findViewById<RevealLinearLayout>(R.id.cardOutlineContainer).findViewById<ImageView>(R.id.logo_img)
            .setImageResource(style.onPostMessage())
        findViewById<RevealLinearLayout>(R.id.cardOutlineContainer).findViewById<ImageView>(R.id.logo_center_img)
            .setImageResource(style.extraCallback())
        findViewById<RelativeLayout>(R.id.back_card_container).findViewById<ImageView>(R.id.logo_img)
            .setImageResource(style.onPostMessage())
        if (showOutline) {
            findViewById<View>(R.id.back_card_outline).setBackgroundResource(style.ICustomTabsCallback())
            findViewById<RelativeLayout>(R.id.front_card_outline).setBackgroundResource(style.ICustomTabsCallback())
        }
    }

    private fun animateOutlineIfNeeded() {
        val style = currentCardStyle()
        applyCardBrand()
        if (animateOutline && showOutline) {
            val container: View = findViewById<RevealLinearLayout>(R.id.cardOutlineContainer)
            val front = findViewById<RelativeLayout>(R.id.front_card_outline)
            // The container is passed as the cardFront argument of setOutlineBackground, so it
            // receives the background once the reveal ends.
            applyOutline(container, front, style.ICustomTabsCallback())
        }
    }

    private fun currentCardStyle(): computePosition {
        val provider = cardStyleProvider
        return if (provider != null) provider.resolve(cardNumber) else computePosition.TargetApi.getActivityToken(cardNumber)
    }

    private fun applyOutline(container: View, front: View, background: Int) {
        setOutlineBackground(container, front, background)
    }

    /**
     * Lets callers map a card number to their own computePosition style, replacing the built-in
     * lookup in currentCardStyle.
     */
    interface CardStyleProvider {
        fun resolve(cardNumber: String): computePosition
    }

    private fun setOutlineBackground(cardFront: View, cardFrontOutline: View, background: Int) {
        cardFrontOutline.setBackgroundResource(background)
        if (cardBackground != background) {
            val cx = cardFrontOutline.left
            val cy = cardFrontOutline.top
            // Radius is four times the larger side, e.g. a 300 x 190 outline reveals out to 1200
            // px from its left/top point.
            val radius = (Math.max(cardFrontOutline.width, cardFrontOutline.height) * 4).toFloat()
            val circularReveal = ViewAnimationUtils.createCircularReveal(cardFrontOutline, cx, cy, 0f, radius)
            cardFrontOutline.visibility = View.VISIBLE
            circularReveal.duration = 1000
            circularReveal.start()
            // The view behind the outline takes the same background only when the 1000 ms reveal
            // ends.
            circularReveal.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    cardFront.setBackgroundResource(background)
                }
            })
            // Recorded at once rather than on animation end, so a second call with this background
            // during the reveal does not start another.
            cardBackground = background
        }
    }

    fun setSelectorLogic(mSelectorLogic: CardStyleProvider) {
        // Stores the provider without repainting; it applies from the next setCardNumber, and for
        // XML-built views the constructor has already styled the card with the built-in lookup.
        cardStyleProvider = mSelectorLogic
    }
}
