package common

import android.view.View
import androidx.annotation.LayoutRes

/**
 * The host's live controls as an app may set them (its own layout, which features show): nothing in
 * the app sets them, so the controls take the SDK's layout and show every feature but the wide padding.
 */
enum class ControllerConfig {
    DEFAULT;

    /** An app's layout for the controls. */
    interface LayoutProvider {
        @LayoutRes
        fun layoutRes(): Int
    }

    val isFloatingPadHidden: Boolean = false

    fun getInstance(): ControllerConfig = this

    fun layoutProvider(): LayoutProvider? = null

    fun features(): StreamFeatures = StreamFeatures()
}

/** Which of the host's controls show. */
class StreamFeatures(
    private val viewerList: Boolean = true,
    private val beauty: Boolean = true,
    private val share: Boolean = true,
    private val floatingText: Boolean = true,
    private val paddingWide: Boolean = false
) {
    fun isViewerListEnabled(): Boolean = viewerList
    fun isBeautyEnabled(): Boolean = beauty
    fun isShareEnabled(): Boolean = share
    fun isFloatingTextEnabled(): Boolean = floatingText
    fun isPaddingWide(): Boolean = paddingWide
}

/** The live controls' numbers and sizes: counts as the app writes them, sizes in dp. */
object Formatters {
    fun format(count: Int): String = formatCount(count.toDouble(), "")

    fun dp(value: Int): Int = app.AppResources.dpToPx(value)
}

/** An app's finishing touch on the live controls: none is registered, so the view stays as inflated. */
object ViewDecorator {
    fun decorate(view: View) = Unit
}

/** The viewers' avatars on the host's controls. */
typealias ViewersAdapter = o.ViewerAdapter

/** Where the chat rows read the streaming mode: the chat styler. */
typealias StreamingModeProvider = app.ChatMessageStyler
