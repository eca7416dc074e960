/*
 * Tells the paging adapter that two user groups are the same row when their ids match, and
 * unchanged when their names match.
 */
package o

import androidx.recyclerview.widget.DiffUtil
import com.belsarel.campaigns.networkmodels.CampaignTargetUserGroup

class CampaignTargetUserGroupDiffCallback : DiffUtil.ItemCallback<CampaignTargetUserGroup>() {

  override fun areItemsTheSame(
          oldItem: CampaignTargetUserGroup,
          newItem: CampaignTargetUserGroup
  ): Boolean  = oldItem.id == newItem.id

  /**
   * Only name is compared, so a change to any other field of a group with the same id does not
   * redraw its row.
   */
  override fun areContentsTheSame(
          oldItem: CampaignTargetUserGroup,
          newItem: CampaignTargetUserGroup
  ): Boolean = oldItem.name == newItem.name

}
