/*
 * Shows a floating chat button that the user can drag inside this FrameLayout and tap to start a
 * ZendeskChat session. Each constructor inflates the button into contentView and adds it using
 * margins as coordinates. It then posts moves to the bottom-right corner. A DragTouchListener
 * stores the touch-down position in the widget's fields and moves the button by editing its
 * clamped margins. On release it starts the chat for a short, nearly still tap, then snaps the
 * button to the nearer side edge. The setters only store the message, department and tags that
 * startChat reads.
 */
package com.belsarel.commons.support.zendesk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belsarel.commons.R
import kotlin.math.abs
import o.ChatNotice
import o.ChatTags
import o.DebugLog
import o.ZendeskChat

class ZendeskChatDraggableWidget : FrameLayout {
    /**
     * Message, tags and department are passed unchanged to ZendeskChat.start on every tap, so
     * setters take effect for the next chat started.
     */
    private var initialMessage: String = ""
    private var tags: List<String> = ChatTags.defaults()
    private var supportDepartment: ZendeskChat.ChatDepartment = ZendeskChat.ChatDepartment.GENERAL

    private var contentView: View? = null

    /**
     * Raw screen coordinates of the last ACTION_DOWN and the button's margins at that moment.
     * ACTION_MOVE and ACTION_UP measure the drag as an offset from these values, so the values
     * only have meaning after a down event.
     */
    private var touchDownX: Int = 0
    private var touchDownY: Int = 0
    private var startLeft: Int = 0
    private var startTop: Int = 0
    private var isDockedLeft: Boolean = true

    constructor(context: Context) : super(context) {
        inflateContent()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateContent()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflateContent()
    }

    fun setInitialMessage(message: String) {
        initialMessage = message
    }

    fun setSupportDepartment(ariaDepartment: ZendeskChat.ChatDepartment) {
        supportDepartment = ariaDepartment
    }

    fun setTags(tags: List<String>) {
        this.tags = tags
    }

    /**
     * Inflating with a null parent drops any layout params from the XML root, so the
     * FrameLayout.LayoutParams built below are the ones the drag code casts and edits; the root
     * must be a FrameLayout for the cast.
     */
    private fun inflateContent() {
        contentView = (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(R.layout.commons_zendesk_chat_draggable_widget, null) as FrameLayout

        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = 0
            topMargin = 100
        }
        addView(contentView, layoutParams)

        // Both placements run through post, so they read width and height later rather than during
        // construction, when the sizes are still zero; the top margin of 100 is then replaced.
        placeOnRight()
        placeAtBottom()

        // drag to move, tap to start the chat
        contentView?.let { view -> view.setOnTouchListener(DragTouchListener(view, this)) }
    }

    private class DragTouchListener(
        val view: View,
        val widget: ZendeskChatDraggableWidget
    ) :
        OnTouchListener {

        private var dragging: Boolean = false
        private var moved: Boolean = false
        private var downTime: Long = 0
        private var upTime: Long = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // This cast holds because addView gave the button FrameLayout.LayoutParams.
            val layoutParams = view.layoutParams as LayoutParams
            val viewX = event.rawX.toInt()
            val viewY = event.rawY.toInt()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    widget.touchDownX = viewX
                    widget.touchDownY = viewY
                    widget.startLeft = layoutParams.leftMargin
                    widget.startTop = layoutParams.topMargin
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: button at left 40, top 500, finger down at (100, 900) and now at
                    // (160, 850) gives newLeft 100 and newTop 450 before clamping.
                    var newLeft = widget.startLeft + (viewX - widget.touchDownX)
                    var newTop = widget.startTop + (viewY - widget.touchDownY)

                    val viewWidth = view.width
                    val viewHeight = view.height

                    //prevent to on scroll out on the left side
                    if (newLeft < 0) {
                        newLeft = 0
                    }
                    //prevent to on scroll out on the right side
                    else if (newLeft > widget.width - viewWidth) {
                        newLeft = widget.width - viewWidth
                    }
                    //prevent to on scroll out on the top side
                    if (newTop < 0) {
                        newTop = 0
                    }
                    //prevent to on scroll out on the bottom side
                    else if (newTop > widget.height - viewHeight) {
                        newTop = widget.height - viewHeight
                    }

                    layoutParams.leftMargin = newLeft
                    layoutParams.topMargin = newTop

                    widget.updateViewLayout(widget.contentView, layoutParams)
                }

                MotionEvent.ACTION_UP -> {
                    dragging = false
                    val moveX = viewX - widget.touchDownX
                    val moveY = viewY - widget.touchDownY

                    //start chat when there's a fast action click
                    if (abs(moveX) < 5 && abs(moveY) < 5) {
                        // A tap means under 5 px of movement on both axes and under 300 ms from
                        // down to up. For example, a 3 px wobble released after 200 ms starts the
                        // chat, but the same touch held for 400 ms only snaps the button.
                        upTime = System.currentTimeMillis()
                        if (upTime - downTime < 300) {
                            widget.startChat()
                        }
                    }

                    // The top is recomputed from the total vertical move and clamped again. These
                    // params are applied by the updateViewLayout inside the posted placeOnLeft or
                    // placeOnRight.
                    val fabTop = widget.startTop + moveY
                    if (fabTop < 0) {
                        layoutParams.topMargin = 0
                    } else if (fabTop + view.height > widget.height) {
                        layoutParams.topMargin = widget.height - view.height
                    } else {
                        layoutParams.topMargin = fabTop
                    }

                    moved = false

                    // Snapping uses the finger's raw screen x, not the button's position.
                    widget.snapToEdge(viewX)
                }

                else -> DebugLog.log("ZendeskChat", "setOnTouchListener  -> event.getAction() : default")
            }
            // Returning true consumes every event, so the button gets no click handling of its own
            // and taps are detected by hand above.
            return true
        }
    }

    /**
     * With width 1080, a release at x 540 docks left and one at 541 docks right.
     */
    private fun snapToEdge(x: Int) {
        if (x <= width / 2) {
            isDockedLeft = true
            placeOnLeft()
        } else {
            isDockedLeft = false
            placeOnRight()
        }
    }

    private fun placeOnLeft() {
        post {
            val params = contentView?.layoutParams as LayoutParams
            params.leftMargin = 0
            updateViewLayout(contentView, params)
        }
    }

    private fun placeOnRight() {
        post {
            val params = contentView?.layoutParams as LayoutParams
            // With a widget width of 1080 and a button width of 150, leftMargin becomes 930,
            // putting the button flush with the right edge.
            params.leftMargin = width - (contentView?.width ?: 0)
            updateViewLayout(contentView, params)
        }
    }

    private fun placeAtBottom() {
        post {
            val params = contentView?.layoutParams as LayoutParams
            // As on the right side, the top margin is the widget height minus the button height,
            // so the button sits flush with the bottom edge.
            params.topMargin = height - (contentView?.height ?: 0)
            updateViewLayout(contentView, params)
        }
    }

    // shows a connecting notice and starts the chat
    private fun startChat() {
        // The notice stays up until ZendeskChat invokes the callback passed below, which dismisses
        // it.
        ChatNotice.show(context, context.getString(R.string.common_connecting_to_aria_msg))

        ZendeskChat.instance().start(
            context,
            initialMessage,
            supportDepartment,
            tags
        ) {
            ChatNotice.dismiss()
        }
    }
}
