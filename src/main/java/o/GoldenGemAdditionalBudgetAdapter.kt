/*
 * Shows a paged list of golden gem budget entries in a RecyclerView and styles each row by whether
 * the entry is the initial budget or a later top-up. The PagedListAdapter compares items with the
 * diff callback, so only changed rows are rebound. onCreateViewHolder inflates one row binding,
 * onBindViewHolder passes each loaded item to ItemViewHolder.bind, and a row click hands its item
 * to the optional callback.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R
import com.belsarel.campaigns.networkmodels.BudgetType
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetData

/**
 * When onItemClick is null, tapping a row does nothing.
 */
class GoldenGemAdditionalBudgetAdapter(
    val onItemClick: ((GoldenGemAdditionalBudgetData) -> Unit)? = null
) : PagedListAdapter<GoldenGemAdditionalBudgetData, RecyclerView.ViewHolder>(GoldenGemAdditionalBudgetDiffCallback()) {

    companion object {
        private const val TAG = "GoldenGemAdditionalBudgetAdapter"
    }

    /**
     * Declared inner so bind can reach the adapter's onItemClick.
     */
    inner class ItemViewHolder(private val binding: CampaignAdapterAdditionalBudgetItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GoldenGemAdditionalBudgetData) {
            // Set again on every bind because holders are recycled; a click listener left over
            // from an earlier bind would report the wrong item.
            itemView.setClickAction { onItemClick?.invoke(item) }

            // Every type other than INITIAL is styled as a top-up: a "+" prefix and the credit
            // colour.
            val isInitialBudget = item.budgetType == BudgetType.INITIAL

            // Set title based on budget type
            binding.titleTextView.text = if (isInitialBudget) {
                binding.root.context.resources.getString(R.string.campaign_ad_initial_golden_gem_budget_title)
            } else {
                binding.root.context.resources.getString(R.string.campaign_ad_golden_gem_add_top_up_title)
            }

            // Set label based on budget type
            binding.totalBudgetHeaderTextView.text = if (isInitialBudget) {
                binding.root.context.resources.getString(R.string.campaign_ad_budget_step_label)
            } else {
                binding.root.context.resources.getString(R.string.campaign_ad_additional_budget_label)
            }

            // Set budget text
            binding.totalBudgetTextView.text = if (isInitialBudget) {
                // A top-up whose budget formats to X is shown as "+X".
                item.budget?.formatBudget()
            } else {
                "+${item.budget?.formatBudget()}"
            }
            binding.totalBudgetTextView.setTextColor(
                ContextCompat.getColor(
                    binding.totalBudgetTextView.context,
                    if (isInitialBudget) R.color.campaign_counter_blue else R.color.campaign_credit_color
                )
            )

            // Set country image with default options
            binding.totalBudgetCountryImageView.resetImage()

            // Set engagements text
            binding.estimatedEngagementTextView.text = if (isInitialBudget) {
                // "%,d" groups digits with the default locale's separator, so 12345 becomes
                // "12,345", or "+12,345" for a top-up.
                String.format("%,d", item.estimatedEngagements)
            } else {
                "+${String.format("%,d", item.estimatedEngagements)}"
            }
            binding.estimatedEngagementTextView.setTextColor(
                ContextCompat.getColor(
                    binding.estimatedEngagementTextView.context,
                    if (isInitialBudget) android.R.color.black else R.color.campaign_credit_color
                )
            )

            // Set date text
            binding.dateTimeTextView.text = item.createdAt?.formatDate()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(
            CampaignAdapterAdditionalBudgetItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * getItem returns null for placeholders that are not loaded yet, and those rows are not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemViewHolder)?.let { itemHolder ->
            getItem(position)?.let { item ->
                itemHolder.bind(item)
            }
        }
    }

}
