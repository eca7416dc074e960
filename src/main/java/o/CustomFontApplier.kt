package o

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import util.TypefaceCache

/** Gives the SDK's text views their font: a font asset path, from the view's customFont attribute or a setCustomFont call. */
object CustomFontApplier {
    private const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"

    fun onViewCreated(view: TextView, context: Context, attrs: AttributeSet?) {
        attrs?.getAttributeValue(APP_NAMESPACE, "customFont")?.let { onSetCustomFont(view, context, it) }
    }

    /** An asset that can't be loaded leaves the view's typeface as it is. */
    fun onSetCustomFont(view: TextView, context: Context, font: String) {
        TypefaceCache.loadTypeface(context, font)?.let { view.typeface = it }
    }
}
