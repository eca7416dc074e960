/*
 * Lets a RecyclerView holder report an event back to its owner.
 */
package app

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderCallback {
    fun onHolderEvent(viewHolder: RecyclerView.ViewHolder)
}
