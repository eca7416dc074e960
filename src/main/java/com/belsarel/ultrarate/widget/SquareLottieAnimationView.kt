/*
 * Keeps a Lottie animation view square. After the normal measurement pass, the measured width is
 * reused as the height, so the view's height always follows its width.
 */
package com.belsarel.ultrarate.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class SquareLottieAnimationView : LottieAnimationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The height from the parent spec is ignored, so a measured 300x120 becomes 300x300.
        val squareDimension = getMeasuredWidth()

        setMeasuredDimension(squareDimension, squareDimension)
    }
}
