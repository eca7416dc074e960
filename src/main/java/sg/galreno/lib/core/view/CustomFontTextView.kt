/*
 * Extends the drawable-resizing text view. For constructors with an AttributeSet, it calls
 * CustomFontApplier.onViewCreated after the parent has resized its drawables. setCustomFont
 * forwards a font name to CustomFontApplier.onSetCustomFont.
 */
package sg.galreno.lib.core.view

import android.content.Context
import android.util.AttributeSet
import o.CustomFontApplier

open class CustomFontTextView : CompoundDrawableTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        CustomFontApplier.onViewCreated(this, context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        CustomFontApplier.onViewCreated(this, context, attrs)
    }

    fun setCustomFont(context: Context, font: String) {
        CustomFontApplier.onSetCustomFont(this, context, font)
    }
}
