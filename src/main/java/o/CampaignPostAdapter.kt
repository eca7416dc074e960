/*
 * Paged list adapter that tracks the campaign posts the user has selected, up to a limit, and
 * reports each change to a callback. Taps from view holders call toggleSelection, which updates
 * selectedItems, calls the listener and redraws affected rows, while onBindViewHolder reads the
 * same list to draw selection state.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignPost

class CampaignPostAdapter(
        private val selectionListener: (List<CampaignPost>) -> Unit
) : PagedListAdapter<CampaignPost, CampaignPostViewHolder>(CampaignPostDiffCallback()) {

    var selectedItems = mutableListOf<CampaignPost>()
    private var selectionLimit = 1

    fun setSelectionLimit(limit: Int) {
        // Lowering the limit below the current count clears every selection rather than trimming
        // it, then redraws all rows.
        if(limit < selectedItems.size) {
            selectedItems.clear()
            refreshAll()
        }
        selectionLimit = limit
    }

    fun toggleSelection(item: CampaignPost) {
        if(selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            // With a limit of 1, a new pick replaces the old one: selecting B while A is selected
            // leaves [B] and redraws A's row.
            if(selectionLimit == 1) {
                val oldFirstItem = selectedItems.firstOrNull()
                selectedItems.clear()
                selectedItems.add(item)
                // refresh the previously selected item
                currentList?.indexOf(oldFirstItem)?.takeIf { it >= 0 }?.let {
                    notifyItemChanged(it)
                }
            } else if(selectedItems.size < selectionLimit) {
                selectedItems.add(item)
            }
        }
        selectionListener(selectedItems)
        currentList?.indexOf(item)?.let{ notifyItemChanged(it) }
    }

    fun refreshAll() {
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignPostViewHolder {
        val binding: CampaignPostItemBindingBase = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.campaign_item_post,
                parent,
                false
        )

        return CampaignPostViewHolder(binding) { item -> toggleSelection(item)}
    }

    override fun onBindViewHolder(holder: CampaignPostViewHolder, position: Int) {
        // A null item binds as CampaignPost(0).
        holder.bind(getItem(position) ?: CampaignPost(0), selectedItems.contains(getItem(position) ?: CampaignPost(0)))
    }
}
