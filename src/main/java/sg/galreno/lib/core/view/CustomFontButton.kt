/*
 * A button that, when built with an AttributeSet, passes itself, the context and the attributes to
 * CustomFontApplier.onViewCreated. setCustomFont later forwards a font name to
 * CustomFontApplier.onSetCustomFont.
 */
package sg.galreno.lib.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import o.CustomFontApplier

class CustomFontButton : AppCompatButton {
    /**
     * No CustomFontApplier call is made without attributes.
     */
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
