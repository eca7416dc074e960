/*
 * Binds paged campaign list items to CampaignViewHolder rows and passes a tapped item to the
 * listener. Rows are created by createViewHolder and filled by bindItem through
 * CampaignViewHolder.bind. CampaignDiffCallback decides which rows change when a new page list
 * arrives.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignListItem
import com.belsarel.campaigns.datamodel.CampaignType
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import common.campaignType as fromTypeName
import app.setOnClick

class CampaignListAdapter(
    private val listener: (CampaignListItem) -> Unit
) : PagedListAdapter<CampaignListItem, RecyclerView.ViewHolder>(CampaignDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = createViewHolder(parent)

    /**
     * Fills one row from a CampaignListItem and sets the thumbnail, status badge and click
     * handling for that item.
     */
    inner class CampaignViewHolder(
        private val binding: CampaignItemCampaignBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CampaignListItem) { item.let {
            binding.item = it
            binding.titleTextView.text = it.title
            binding.budgetTextView.text = it.budget
            binding.estimatedEngagementLabelTextView.setText(R.string.campaign_label_list_item_estimated_engagement)
            binding.estimatedReachTextView.text = it.estimatedReach
            val thumbnailRequest = Glide.with(binding.root.context)
                .load(it.thumbnailUrl)
                .error(R.drawable.campaign_icon_image_error)
            // Follow-account campaigns get a circular thumbnail. Every other type is
            // center-cropped and given corners with a 5 px radius.
            if (fromTypeName(it.type.typeName) == CampaignType.FOLLOW_ACCOUNT) {
                thumbnailRequest.circleCrop().into(binding.thumbnailImageView)
            } else  {
                thumbnailRequest.transform(
                    CenterCrop(),
                    RoundedCorners(5)
                ).into(binding.thumbnailImageView)
            }
            CountryImageLoader.load(binding.currentCountryImageView, it.countryCode)

            binding.engagementTextView.text = it.totalEngagements
            binding.viewsTextView.text = it.totalViews
            // A status with no string resource leaves the text empty.
            binding.statusTextView.text = it.status.resString?.let { resId ->
                itemView.resources.getString(resId)
            }
            // Tints the existing badge background. A status with no colour falls back to the draft
            // colour.
            binding.statusTextView.background.setTint(
                ContextCompat.getColor(
                    binding.statusTextView.context,
                    it.status.resColor ?: R.color.campaign_status_draft
                )
            )
            // The lambda captures the item bound here, so each row reports its own current item
            // when tapped.
            binding.root.setOnClick {
                listener.invoke(it)
            }
            // Applies the data-binding variable at once rather than on the next frame, so a
            // recycled row doesn't briefly show the previous item.
            binding.executePendingBindings()
        } }

    }

    /**
     * The cast always holds, because createViewHolder is the only factory and it builds
     * CampaignViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as CampaignViewHolder).let { bindItem(it, position) }

    /**
     * getItem returns null for a placeholder that isn't loaded yet. Such a row isn't bound, so it
     * keeps whatever it showed before.
     */
    private fun bindItem(holder: CampaignViewHolder, position: Int) { getItem(position)?.let {
        holder.bind(it)
    } }

    private fun createViewHolder(parent: ViewGroup) =
        CampaignViewHolder(
            binding = CampaignItemCampaignBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
        )
}
