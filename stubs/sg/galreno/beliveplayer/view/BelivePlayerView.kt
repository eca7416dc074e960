package sg.galreno.beliveplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Stand-in for the streaming SDK's player view (a renderer): the ExoPlayer view stand-in, a plain
 * frame that draws no video, with the SDK's controller-visibility and touch callbacks.
 */
class BelivePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerView(context, attrs) {

    interface ControllerStateCallback {
        fun onControllerVisibilityChanged(visible: Boolean)
    }

    interface OnTouchEventListener {
        fun onTouchEvent(event: MotionEvent)
    }

    private var controllerStateCallback: ControllerStateCallback? = null
    private var touchListener: OnTouchEventListener? = null

    var isControllerVisible = false
        private set

    /** No surface: nothing is decoded. */
    val videoSurfaceView: View? = null

    fun setControllerStateCallback(callback: ControllerStateCallback) {
        controllerStateCallback = callback
    }

    fun setOnTouchEvent(listener: OnTouchEventListener) {
        touchListener = listener
    }

    override fun showController() {
        super.showController()
        isControllerVisible = true
        controllerStateCallback?.onControllerVisibilityChanged(true)
    }

    override fun hideController() {
        super.hideController()
        isControllerVisible = false
        controllerStateCallback?.onControllerVisibilityChanged(false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchListener?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
