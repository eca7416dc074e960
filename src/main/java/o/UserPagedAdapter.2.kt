/*
 * Shows a paged list of campaign users where each tap first toggles selection and then calls
 * onActionClick. selectedIds, keyed by user id, is the shared state: toggleSelection edits it, and
 * bind reads it to tell each holder whether the user is selected and whether that selection is
 * locked. UserDiffCallback decides which rows change as pages update.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.User

class UserPagedAdapter(val onActionClick: (User) -> Unit) : PagedListAdapter<User, RecyclerView.ViewHolder>(UserDiffCallback()) {

    // Selected user ids, at most two; an id mapped to true can't be toggled
    var selectedIds: MutableMap<Long, Boolean> = LinkedHashMap()
        /**
         * Only the adapter can replace the map, but callers can still change its entries through
         * the getter.
         */
        private set

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder as UserViewHolder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createUserViewHolder(parent, viewType)

    fun createUserViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(
            (DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.campaign_item_user,
                parent,
                false
            ) as CampaignItemUserBinding)
        ) { user ->
            toggleSelection(user)
            // This runs after every tap, including taps on locked users and taps ignored because
            // two users are already selected.
            onActionClick(user)
        }
    }

    fun bind(holder: UserViewHolder, position: Int) {
        getItem(position)?.let { user ->
            val containsKey = selectedIds.containsKey(user.id)
            val value = selectedIds[user.id ?: 0L] == true
            // The holder receives two values: whether the id is selected, and whether that
            // selection is locked (mapped to true).
            holder.bind(user, containsKey, value)
        }
    }

    /**
     * For example, with ids 5 and 7 selected as false, a tap on 9 leaves the map unchanged and a
     * tap on 5 removes it. A locked id returns early with no redraw. Otherwise the matching row in
     * currentList is redrawn.
     */
    private fun toggleSelection(user: User) {
        if (selectedIds[user.id ?: 0L] == true) return
        if (selectedIds.containsKey(user.id)) selectedIds.remove(user.id)
        else if (selectedIds.size < 2) selectedIds[user.id ?: 0L] = false

        val index = currentList?.indexOfFirst { it.id == user.id }
        if (index != null) notifyItemChanged(index)
    }
}
