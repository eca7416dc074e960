/*
 * Decides for a RecyclerView list differ whether two guest-request rows are the same entry and
 * whether their shown data changed. Request rows match by userId and the header always matches
 * another header.
 */
package app

import androidx.recyclerview.widget.DiffUtil

class GuestRequestDiffCallback : DiffUtil.ItemCallback<GuestRequestItem>() {
    override fun areItemsTheSame(oldItem: GuestRequestItem, newItem: GuestRequestItem): Boolean {
        val sameType = oldItem.type === newItem.type
        if (sameType) {
            when (oldItem.type) {
                GuestRequestItemType.TYPE_REQUEST_ITEM -> return (oldItem.data as GuestInfo).userId == (newItem.data as GuestInfo).userId

                GuestRequestItemType.TYPE_REQUEST_HEADER -> return true
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return sameType
    }

    override fun areContentsTheSame(oldItem: GuestRequestItem, newItem: GuestRequestItem): Boolean {
        // Contents compare equal only when the item data is equal.
        return oldItem.data == newItem.data
    }
}
