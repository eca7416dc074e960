package com.belsarel.live.ui.multiguest

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import common.GuestSeat
import common.layOutSeats

/**
 * The seats of a multi-guest room: seat 0 is the host's (the camera preview), the others take the
 * guests in order; a room of n seats shows its seats in rows of two.
 */
class MultiGuestLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val seats = mutableListOf<GuestSeat>()
    private var hostSide = false
    private var listener: GuestSeat.OnActionListener? = null

    init {
        orientation = VERTICAL
    }

    fun setHostSide(hostSide: Boolean) {
        this.hostSide = hostSide
    }

    fun setOnActionListener(listener: GuestSeat.OnActionListener) {
        this.listener = listener
        seats.filter { it.isEmpty }.forEach { it.clear(hostSide, listener) }
    }

    /** The first empty guest seat at or after [from], or -1 when none is free. */
    fun nextFreeSeat(from: Int): Int {
        for (i in maxOf(from, 1) until seats.size) {
            if (seats[i].isEmpty) return i
        }
        return -1
    }

    /** Lays out [maxSeats] seats in the space between the top and bottom panels and seats the host. */
    fun addHost(maxSeats: Int, username: String, displayName: String, avatarUrl: String?, preview: View?, top: Int, height: Int) {
        seats.clear()
        seats.addAll(layOutSeats(maxSeats, top, height) { it.clear(hostSide, listener) })
        seats[0].showHost(-1, displayName.ifEmpty { username }, avatarUrl, preview)
    }

    /** Seats a guest in the first free seat; a guest already seated keeps its seat. */
    fun addGuest(seatId: Int, userId: Int, username: String, avatarUrl: String?, displayName: String) {
        if (seats.any { it.userId == userId }) return
        val free = nextFreeSeat(1)
        if (free < 0) return
        seats[free].showGuest(userId, displayName.ifEmpty { username }, avatarUrl, hostSide, listener)
    }

    fun removeGuest(userId: Int) {
        seats.filter { it.index > 0 && it.userId == userId }.forEach { it.clear(hostSide, listener) }
    }
}
