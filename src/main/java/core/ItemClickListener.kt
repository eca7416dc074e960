package core

import android.view.View

/**
 * A tap on one of the player's track buttons.
 */
interface ItemClickListener {
    fun onItemClick(view: View)
}
