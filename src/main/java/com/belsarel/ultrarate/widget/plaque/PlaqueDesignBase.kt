/*
 * Builds the common base for plaque views. Each constructor inflates the layout a subclass names
 * and attaches it inside this frame. Subclasses also supply a card view to style and a way to bind
 * a plaque. Background and shadow calls style that card. A stored listener hears user-info clicks,
 * and format helpers build receive strings, one with the amount in bold.
 */
package com.belsarel.ultrarate.widget.plaque

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.UltraRateUser

import util.RateFormat
import util.UserInfoClickListener

abstract class PlaqueDesignBase : FrameLayout {
  private var userInfoClickListener: UserInfoClickListener? = null
  
  /**
   * This is called from the base constructors, so it runs before subclass property initializers.
   */
  abstract fun layoutResId(): Int
  abstract fun bind(plaque: UltraRatePlaque)
  abstract fun cardView(): View?
  
  constructor(context: Context) : super(context) {
    inflateDesign()
  }
  
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflateDesign()
  }
  
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    inflateDesign()
  }
  
  private fun inflateDesign(){
    inflate(layoutResId())
  }
  
  private fun inflate(layout: Int) {
    // The layout is inflated without a parent and then attached, so its root becomes a child of
    // this frame.
    val viewInflater = View.inflate(context, layout, null)
    addView(viewInflater)
  }
  
  fun setBackground(background: Int){
    cardView()?.setBackgroundResource(background)
  }
  
  fun setShadow(shadow: Boolean) {
    // This is 20f with shadow on; 0f removes the shadow.
    val elevation = if(shadow) 20f else 0f
    // A CardView keeps its shadow in cardElevation, other views use plain elevation, and a null
    // card is left alone.
    when(val card = cardView()){
      is CardView -> card.cardElevation = elevation
      else -> card?.elevation = elevation
    }
  }
  
  fun notifyUserInfoClick(user : UltraRateUser?){
    // With no listener, a null user or an anonymous user, the call ends without notifying.
    val userInfoClickListener = userInfoClickListener ?: return
    
    when{
      user == null -> return
      //there is no anonymous info to get
      user.isAnonymous -> return
    }
    
    userInfoClickListener.onUserInfoClick(user ?: return)
  }
  
  fun setUserInfoClickListener(userInfoClickListener: UserInfoClickListener?){
    this.userInfoClickListener = userInfoClickListener
  }
  
  fun formatReceiveGems(gems : Double) : String = resources
    .getString(
      R.string.ultrarate_receive_format,
      RateFormat.format(gems, "")
    )
  
  fun formatReceiveAmount(amount : Double) : String = resources
    .getString(
      R.string.ultrarate_receive_amount_format,
      RateFormat.format(amount, "")
    )
  
  fun spannableReceiveAmount(amount : Double) : Spannable {
    val formattedAmount = RateFormat.format(amount, "")
    val stringFormat = resources
      .getString(
        R.string.ultrarate_receive_amount_format,
        formattedAmount
      )
    return SpannableString(stringFormat).apply {
      // Only the first match of the formatted amount is bolded. For example, in "Get 5" with
      // amount "5", index is 4 and the span covers 4 to 5.
      val index = indexOf(formattedAmount)
      setSpan(StyleSpan(Typeface.BOLD),index,index + formattedAmount.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
  }
}
