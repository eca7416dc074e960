/*
 * Tells DiffUtil two campaign users are the same entry when their ids match, and unchanged when
 * full name, follower and profile picture URL all match. A change to any other field does not
 * cause a rebind.
 */
package o

import androidx.recyclerview.widget.DiffUtil

import com.belsarel.campaigns.datamodel.User

class UserDiffCallback : DiffUtil.ItemCallback<User>() {

    override fun areItemsTheSame(oldItem: User, newItem: User): Boolean = sameId(oldItem, newItem)

    override fun areContentsTheSame(oldItem: User, newItem: User): Boolean = sameContent(oldItem, newItem)

    fun sameId(oldItem: User, newItem: User) = oldItem.id == newItem.id

    fun sameContent(oldItem: User, newItem: User) =
        oldItem.fullName == newItem.fullName && oldItem.follower == newItem.follower && oldItem.profilePictureUrl == newItem.profilePictureUrl
}
