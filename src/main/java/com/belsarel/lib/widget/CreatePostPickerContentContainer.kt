/*
 * A LinearLayout whose height is always derived from its measured width, giving a 4:5
 * width-to-height shape whatever height the parent offers.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class CreatePostPickerContentContainer: LinearLayout {
    var views: MutableMap<Int,View> = LinkedHashMap()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){

    }

    // Keeps a 4:5 aspect ratio based on the measured width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        // Integer division truncates: width 1080 gives height 1350, and width 101 gives 126.
        setMeasuredDimension(measuredWidth, measuredWidth * 5 / 4)
    }
}
