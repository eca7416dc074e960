/*
 * Shows a checkable list of guests under a single header row, filtered by a search query, and
 * records which guest ids are checked up to a cap. Assigning guests or query rebuilds the rows in
 * filterGuests and hands them to submitList, so every change to either replaces the whole list.
 * selectedIds is shared state: bind reads it to draw each checkbox and the checkbox listener
 * changes it. Filtering never touches it, so selections survive a query change and
 * getSelectedGuests resolves them against the full guest list.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.live.R
import app.GuestRequestDiffCallback as InviteDiffCallback
import app.GuestRequestItem as InviteListItem
import o.RequestListItemType as InviteItemType

class InviteListAdapter : ListAdapter<InviteListItem, RecyclerView.ViewHolder>(InviteDiffCallback()) {
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_VIEWER = 1
    }

    /**
     * Checked guest ids, kept across query changes, so a guest hidden by the filter stays
     * selected.
     */
    val selectedIds: MutableList<Int> = ArrayList()

    /**
     * At the default 0 the check `selectedIds.size >= maxSelection` is 0 >= 0 on the first tick,
     * so every check is undone until a cap is set.
     */
    var maxSelection: Int = 0

    var guests: List<GuestInfo> = listOf()
        set(value) {
            field = value
            filterGuests()
        }

    var query: String = ""
        set(value) {
            field = value
            filterGuests()
        }

    fun getSelectedGuests(): List<GuestInfo> {
        // Filters the full guests list rather than the visible rows, keeping the guests order.
        return guests.filter { it.userId in selectedIds }
    }

    private fun filterGuests() {
        // Matching is a case-sensitive substring test: query "ann" matches "joanna" but not
        // "Anna", and a null displayName counts as -1, a miss.
        val filteredList = ArrayList<GuestInfo>()
        // A blank query keeps every guest, otherwise the nickname or the display name has to contain it
        filteredList.addAll(guests.filter { query.isBlank() || it.username.indexOf(query) >= 0 || (it.displayName?.indexOf(query) ?: -1) >= 0 })
        // The header row with null data goes first, which getItemViewType depends on; an empty
        // result still shows the header.
        val items = mutableListOf(InviteListItem(null, InviteItemType.TYPE_REQUEST_HEADER))
        items.addAll(filteredList.map { InviteListItem(it, InviteItemType.TYPE_REQUEST_ITEM) })

        // ListAdapter diffs the new list against the old one off the main thread before updating
        // rows.
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.live_layout_item_invite_header, parent, false
                )
            )
        } else {
            InviteViewerViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.live_layout_item_invite_viewer, parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only viewer rows cast data to GuestInfo; the header's null data is never read because
        // position 0 gets a HeaderViewHolder.
        when (holder) {
            is HeaderViewHolder -> holder.setTitle(holder.itemView.context.getString(R.string.live_requester_title))
            is InviteViewerViewHolder -> (getItem(position).data as GuestInfo).let { user ->
                holder.bind(user, selectedIds.contains(user.userId), object : OnGuestCheckedListener {
                    override fun onChecked(user: GuestInfo, isChecked: Boolean, view: CompoundButton) {
                        if (isChecked) {
                            // With maxSelection 3 and three ids held, a fourth tick is reverted on
                            // the view and nothing is added.
                            if (selectedIds.size >= maxSelection) {
                                view.isChecked = false
                            } else {
                                selectedIds.add(user.userId)
                            }
                        } else {
                            // On a MutableList<Int> this removes the id by value, not by index; an
                            // absent id leaves the list unchanged.
                            selectedIds.remove(user.userId)
                        }
                    }
                })
            }
        }
    }

    /**
     * The type depends only on position, so it is correct only while position 0 holds the header
     * item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_VIEWER
        }
    }

}
