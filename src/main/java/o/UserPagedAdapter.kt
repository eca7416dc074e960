/*
 * Binds a paged list of UserInfo to UserViewHolder rows built from ItemUserBinding. Each holder
 * gets the adapter's action label and UserItemActions. UserDiffCallback matches rows by id and
 * rebinds a row only when the item is not equal to the old one.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.belsarel.commons.model.UserInfo

/**
 * Paged adapter that lists [UserInfo] items.
 */
class UserPagedAdapter(
    private val actionName: String,
    private val action: UserItemActions
) : PagedListAdapter<UserInfo, UserViewHolder>(
    UserDiffCallback()
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = createUserViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun createUserViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemUserBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UserViewHolder(binding, actionName, action)
    }

    private fun bindItem(holder: UserViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholders that have not loaded yet. Such rows stay unbound
        // and keep whatever they showed before.
        item?.let {
            holder.bind(it)
        }
    }

    /**
     * Diff callback for [UserInfo] items.
     */
    class UserDiffCallback : DiffUtil.ItemCallback<UserInfo>() {

        override fun areItemsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            // Keeping the same id marks an edited user as changed in place, not removed and
            // inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
            return oldItem == newItem
        }
    }

}
