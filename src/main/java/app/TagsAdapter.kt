/*
 * Displays a list of tag strings in a RecyclerView, inflating one data-bound tag layout per row
 * and handing each string to TagViewHolder.bind.
 */
package app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R

class TagsAdapter(private var tags: List<String> = emptyList()) :
    RecyclerView.Adapter<TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val itemsBinding = DataBindingUtil.inflate<CampaignItemReviewTagBinding>(
            LayoutInflater.from(parent.context),
            R.layout.campaign_item_review_tag,
            parent,
            false
        )
        return TagViewHolder(itemsBinding)
    }

    /**
     * Row count follows the list size, so every position passed to onBindViewHolder indexes into
     * tags.
     */
    override fun getItemCount() = tags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int){
        holder.bind(tags[position])
    }
}
