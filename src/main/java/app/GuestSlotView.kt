package app

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import common.GuestSeat
import common.layOutSeats

/**
 * The seats of a multi-guest stream as a viewer sees them: the host's seat first, the guests in
 * the seats they take, a tap on an empty seat asking to join when joining is allowed. Touching the
 * seats is reported as a drag, so the pages behind do not take it as a swipe.
 */
class GuestSlotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnActionListener {
        fun onGuestClick(view: View, action: Int)
        fun onGuestLongClick(view: View, action: Int)
        fun canJoin(): Boolean
    }

    private val seats = mutableListOf<GuestSeat>()
    private var listener: OnActionListener? = null
    private var dragListener: GuestWindowDragListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
        seats.filter { it.isEmpty }.forEach { clear(it) }
    }

    /** Lays out the room's seats (as many as its type holds) between the pagers and seats the host. */
    fun showHost(roomType: Int, userId: Int, avatarUrl: String, displayName: String, preview: View?, top: Int, height: Int,
                 dragListener: GuestWindowDragListener) {
        this.dragListener = dragListener
        seats.clear()
        seats.addAll(layOutSeats(roomType, top, height) { clear(it) })
        seats[0].showHost(userId, displayName, avatarUrl, preview)
    }

    /** Seats a guest in its seat ([seat] counted from the host's, 0) or else the first free one. */
    fun addGuest(seatId: Int, userId: Int, seat: Int, avatarUrl: String?, displayName: String?, preview: View? = null) {
        if (seats.any { it.userId == userId }) return
        val free = seats.getOrNull(seat)?.takeIf { seat > 0 && it.isEmpty } ?: seats.drop(1).firstOrNull { it.isEmpty } ?: return
        if (preview != null) free.showHost(userId, displayName, avatarUrl, preview)
        else free.showGuest(userId, displayName, avatarUrl, false, null)
    }

    fun removeGuest(userId: Int) {
        seats.filter { it.index > 0 && it.userId == userId }.forEach { clear(it) }
    }

    private fun clear(seat: GuestSeat) {
        seat.clear()
        seat.setOnClickListener { if (listener?.canJoin() == true) listener?.onGuestClick(it, seat.index) }
        seat.setOnLongClickListener { listener?.onGuestLongClick(it, seat.index); true }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragListener?.onDragStart()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragListener?.onDragEnd()
        }
        return super.dispatchTouchEvent(ev)
    }
}

/** Told when the user starts and stops touching the guests' windows. */
interface GuestWindowDragListener {
    fun onDragStart()
    fun onDragEnd()
}

/** Told when the user starts and stops touching the viewer's bottom panel. */
interface InteractionListener {
    fun onInteractionStart()
    fun onInteractionEnd()
}

/** A short message with an icon before it. */
fun android.app.Activity.showIconToast(icon: Int = 0, message: String) {
    val view = android.widget.TextView(this).apply {
        text = message
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }
    @Suppress("DEPRECATION")
    android.widget.Toast(this).apply { this.view = view; duration = android.widget.Toast.LENGTH_SHORT }.show()
}
