/*
 * A diff callback for user lists that treats entries as the same item, and as unchanged, when
 * their userName values match.
 */
package o

import sg.galreno.lib.core.model.UserModel

class UserDiffCallback: ListDiffCallback<UserModel>() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList!![oldItemPosition].userName == newList!![newItemPosition].userName
    }

    /**
     * This is the same test as identity, so a user whose other fields change is not rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean{
        return oldList!![oldItemPosition].userName == newList!![newItemPosition].userName
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
