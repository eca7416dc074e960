/*
 * A two-page PagerAdapter for the bottom panel: position 0 inflates an empty streamer panel, and
 * any other position inflates the viewer panel and wires it with the chat adapter, the three click
 * lambdas and the touch listeners. Listeners set before the viewer page exists are stored in
 * fields and applied in instantiateItem. Listeners set afterwards are pushed straight onto the
 * live viewerPanel binding. Both bindings are exposed read-only to callers.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.ChatAdapter
import com.belsarel.live.R
import databinding.LiveLayoutStreamerBottomPanelEmptyBinding
import databinding.LiveLayoutViewerBottomPanelBinding

class BottomPanelAdapter(
    private val chatAdapter: ChatAdapter,
    val chatClicked: () -> Unit,
    val ultraRateClicked: () -> Unit,
    val optionsClicked: () -> Unit
) : PagerAdapter() {

    /**
     * Stored so that a listener set before the viewer page is inflated still reaches scrollHost
     * when instantiateItem runs.
     */
    private var touchListener: OnTouchDetectedListener? = null
    private var chatInputListener: ChatInputListener? = null

    var viewerPanel: LiveLayoutViewerBottomPanelBinding? = null
        private set

    var emptyPanel: LiveLayoutStreamerBottomPanelEmptyBinding? = null
        private set

    fun setTouchListener(touchListener: OnTouchDetectedListener?) {
        this.touchListener = touchListener
        // Applies the listener at once if the viewer page already exists; otherwise
        // instantiateItem picks up the stored value.
        viewerPanel?.scrollHost?.setOnTouchDetectedListener(touchListener)
    }

    /** Told when a touch of the viewer panel starts and when it ends. */
    fun setInteractionListener(listener: app.InteractionListener) {
        interactionListener = listener
        // A View holds only one OnTouchListener, so this replaces whatever scrollHost had before.
        viewerPanel?.scrollHost?.setOnTouchListener(interactionTouch)
    }

    private var interactionListener: app.InteractionListener? = null

    /**
     * actionMasked strips the pointer index, so only the first finger down starts an interaction,
     * and only the final up or a cancel ends it.
     */
    private val interactionTouch = View.OnTouchListener { _, event ->
        when (event.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> interactionListener?.onInteractionStart()
            android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> interactionListener?.onInteractionEnd()
        }
        // Returning false leaves the event unconsumed, so scrollHost still scrolls and handles
        // clicks.
        false
    }

    /** Told when the chat input opens (a tap on the chat field) and when it closes. */
    fun setOnChatInputListener(listener: ChatInputListener) {
        chatInputListener = listener
    }

    /**
     * The closing is reported from outside, while the opening is reported by the chat click in
     * instantiateItem.
     */
    fun onChatInputClosed() {
        chatInputListener?.onInputClosed()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so a page matches only its own
        // view.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return if (position == 0) {
            // Inflated with attachToRoot false, and then added by hand with addView, as
            // PagerAdapter expects.
            emptyPanel = DataBindingUtil.inflate(
                LayoutInflater.from(container.context),
                R.layout.live_layout_streamer_bottom_panel_empty,
                container,
                false
            )
            emptyPanel?.root?.layoutParams = ViewGroup.LayoutParams(-1, -1)
            container.addView(emptyPanel?.root)
            // Falls back to a bare object only if inflation gave no binding.
            emptyPanel?.root ?: Any()
        } else {
            viewerPanel = DataBindingUtil.inflate(
                LayoutInflater.from(container.context),
                R.layout.live_layout_viewer_bottom_panel,
                container,
                false
            )
            viewerPanel?.scrollHost?.setOnTouchDetectedListener(touchListener)
            // The shared touch listener is installed only once someone has registered, so an
            // unused adapter leaves scrollHost's touch handling alone.
            if (interactionListener != null) viewerPanel?.scrollHost?.setOnTouchListener(interactionTouch)
            viewerPanel?.layoutChat?.setOnClick {
                chatInputListener?.onInputOpened()
                chatClicked()
            }
            viewerPanel?.layoutUltraRate?.setOnClick { ultraRateClicked() }
            viewerPanel?.ivOptions?.setOnClick { optionsClicked() }
            viewerPanel?.rvChat?.adapter = chatAdapter
            viewerPanel?.root?.layoutParams = ViewGroup.LayoutParams(-1, -1)
            container.addView(viewerPanel?.root)
            viewerPanel?.root ?: Any()
        }
    }

    /**
     * The count is fixed at two: page 0 is the empty panel and page 1 is the viewer panel.
     */
    override fun getCount(): Int {
        return 2
    }
}
