package app

import androidx.recyclerview.widget.RecyclerView

/** The review screen's tag row binding (app.TagsAdapter): layout campaign_item_review_tag. */
typealias CampaignItemReviewTagBinding = o.CampaignItemReviewTagBinding

/** A row of app.TagsAdapter: one tag's text. */
class TagViewHolder(private val binding: CampaignItemReviewTagBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tag: String) {
        binding.tagText.text = tag
    }
}
