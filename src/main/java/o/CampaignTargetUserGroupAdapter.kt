/*
 * Shows paged user groups as rows, with one group drawn as selected. Each new row gets the tap
 * callback, but the adapter does not change the selection on a tap, so the caller must call select
 * to move the highlight. select redraws only the old and new selected rows.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import com.belsarel.campaigns.R
import com.belsarel.campaigns.networkmodels.CampaignTargetUserGroup

class CampaignTargetUserGroupAdapter(
        private val onCategorySelected: (CampaignTargetUserGroup) -> Unit
): PagedListAdapter<CampaignTargetUserGroup, CategoryViewHolder>(
        CampaignTargetUserGroupDiffCallback()
) {

  /**
   * Starts as a group built with 0, so a row is highlighted before any select call only if it
   * equals this value.
   */
  private var selected: CampaignTargetUserGroup = CampaignTargetUserGroup(0)

  override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
    getItem(position)?.let { item ->
      holder.bind(item, selected == item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
    val binding = DataBindingUtil.inflate<CampaignItemUserCategoryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.campaign_item_user_category,
            parent,
            false
    )
    return CategoryViewHolder(binding, onCategorySelected)
  }

  fun select(value: CampaignTargetUserGroup) {
    // The old index must be read before selected is reassigned. Otherwise the previously
    // highlighted row would never be redrawn and would stay highlighted.
    val idx = currentList?.indexOf(selected) ?: -1
    selected = value
    val newIdx = currentList?.indexOf(selected) ?: -1
    // indexOf gives -1 when the group is not in the loaded list, and the elvis gives -1 when there
    // is no list; in either case that row is not notified.
    if(idx >= 0) {
      notifyItemChanged(idx)
    }
    if(newIdx >= 0) {
      notifyItemChanged(newIdx)
    }
  }

}
