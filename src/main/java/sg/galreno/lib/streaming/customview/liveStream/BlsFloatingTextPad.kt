package sg.galreno.lib.streaming.customview.liveStream

import android.content.Context
import android.util.AttributeSet
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import sg.galreno.lib.core.model.chat.FloatingTextModel

/**
 * The live controls' floating text pad: it holds whether its
 * add-text button shows and whether the live title can be dragged, and tells its listener where a
 * floating text is pinned.
 */
class BlsFloatingTextPad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface StickyPositionListener {
        fun onPositionChanged(floatingTextModel: FloatingTextModel)
    }

    private var showFloatingTextButton = false
    private var liveTitleDraggable = false
    private var stickyPositionListener: StickyPositionListener? = null
    private var floatingText: FloatingTextModel? = null
    private val floatingTextView = TextView(context)

    fun setShouldShowFloatingTextButton(show: Boolean) {
        showFloatingTextButton = show
    }

    fun setMLiveTitleDraggable(draggable: Boolean) {
        liveTitleDraggable = draggable
    }

    fun setOnStickyPositionChangedListener(listener: StickyPositionListener?) {
        stickyPositionListener = listener
    }

    /** The floating text shown now, if any. */
    fun currentFloatingText(): FloatingTextModel? = floatingText

    /** Shows [model]'s text in its colour (a bad or missing colour keeps the text's own), in place of the one shown. */
    fun addFloatingText(model: FloatingTextModel) {
        floatingText = model
        floatingTextView.text = model.floatingTextContent
        model.colorCode?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let { floatingTextView.setTextColor(it) }
        if (floatingTextView.parent == null) addView(floatingTextView)
    }
}
