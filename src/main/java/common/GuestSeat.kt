package common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.belsarel.live.R

/**
 * One seat of a multi-guest room: empty, the host's (with the camera preview) or a guest's (avatar
 * and name; on the host's side with a button that removes the guest).
 */
class GuestSeat(context: Context, val index: Int) : FrameLayout(context) {

    /** The host's side of the seats: removing a guest and inviting into an empty seat. */
    interface OnActionListener {
        fun onRemoveGuest(view: View, viewerId: Int)
        fun onEmptySeatClick(view: View, viewerId: Int)
        fun canInviteGuests(): Boolean
    }

    var userId = 0
        private set
    val isEmpty get() = userId == 0

    private val avatarView = ImageView(context)
    private val nameView = TextView(context)
    private val removeView = TextView(context)

    init {
        addView(avatarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(nameView)
            addView(removeView)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        removeView.setText(R.string.multistream_remove_action)
        clear()
    }

    fun showHost(userId: Int, displayName: String?, avatarUrl: String?, preview: View?) {
        this.userId = userId
        if (preview != null) {
            (preview.parent as? ViewGroup)?.removeView(preview)
            addView(preview, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        show(displayName, avatarUrl)
        removeView.visibility = View.GONE
    }

    fun showGuest(userId: Int, displayName: String?, avatarUrl: String?, hostSide: Boolean, listener: OnActionListener?) {
        this.userId = userId
        show(displayName, avatarUrl)
        removeView.visibility = if (hostSide) View.VISIBLE else View.GONE
        removeView.setOnClickListener { listener?.onRemoveGuest(this, userId) }
        setOnClickListener(null)
    }

    fun clear(hostSide: Boolean = false, listener: OnActionListener? = null) {
        userId = 0
        nameView.text = ""
        avatarView.setImageDrawable(null)
        removeView.visibility = View.GONE
        setOnClickListener {
            if (hostSide && listener?.canInviteGuests() == true) listener.onEmptySeatClick(this, index)
        }
    }

    private fun show(displayName: String?, avatarUrl: String?) {
        nameView.text = displayName
        Glide.with(context).load(avatarUrl).placeholder(R.drawable.bls_img_circular_avatar_default).into(avatarView)
    }
}

/**
 * Lays out [count] seats (at least one) in rows of two, as the room's layout between the top and bottom panels ([top], [height]
 * when given), each seat made ready by [prepare]; the seats are returned in order, the host's first.
 */
fun LinearLayout.layOutSeats(count: Int, top: Int, height: Int, prepare: (GuestSeat) -> Unit): List<GuestSeat> {
    removeAllViews()
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = top
        if (height > 0) it.height = height
        layoutParams = it
    }
    val seats = mutableListOf<GuestSeat>()
    var row: LinearLayout? = null
    for (i in 0 until maxOf(count, 1)) {
        if (i % 2 == 0) {
            row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        val seat = GuestSeat(context, i)
        prepare(seat)
        seats.add(seat)
        row?.addView(seat, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
    }
    return seats
}
