package o

import androidx.recyclerview.widget.DiffUtil
import com.belsarel.campaigns.datamodel.CampaignPost

/** Posts are the same item by id (as CampaignPost's equals); their contents by what a row shows. */
class CampaignPostDiffCallback : DiffUtil.ItemCallback<CampaignPost>() {
    override fun areItemsTheSame(oldItem: CampaignPost, newItem: CampaignPost): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CampaignPost, newItem: CampaignPost): Boolean =
        oldItem.title == newItem.title && oldItem.content == newItem.content &&
            oldItem.mediaContents == newItem.mediaContents && oldItem.campaign == newItem.campaign
}
