/*
 * Shows a campaign's performance detail: it requests data through the subclass's view model with
 * the parent pager's campaign id and renders each delivered result. A success sets the total,
 * fills the section list and rebuilds the audience chips, and each chip filters the audience
 * entries by its name. A failure reveals a network or generic error view, whose retry restores the
 * loading view and repeats the request.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.GoldenGemPerformance
import com.belsarel.campaigns.networkmodels.GoldenGemPerformanceAudience
import com.belsarel.commons.repository.network.error.ErrorType

/**
 * Subclasses supply the view model. The fragment must be a child of
 * AdPerformanceFragment (the pager), because the parent is cast to that type when it is
 * observed and on retry.
 */
abstract class GoldenGemPerformanceFragment : Fragment() {

    /**
     * Called for the load, the observer and every retry, so a retry only reaches the observer if
     * this returns the same instance each time.
     */
    abstract fun viewModel(): GoldenGemPerformanceViewModel

    /**
     * Created once per fragment, not per view, and attached to the section list only when a
     * successful result is bound.
     */
    private val sectionAdapter by lazy { CampaignPerformanceAdapter() }
    private val audienceAdapter by lazy { CampaignPerformanceAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CampaignFragmentAdPerformanceResultDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.campaign_fragment_ad_performance_result_detail,
            container,
            false
        )

        binding.audienceList.adapter = audienceAdapter
        binding.loadingView.loadingText.setText(R.string.campaign_ad_performance_initial_loading_message)
        observeViewModel(binding)
        return binding.root
    }

    private fun observeViewModel(binding: CampaignFragmentAdPerformanceResultDetailBinding) {

        // The load is requested before the observer is registered, and the result is handled
        // whenever the view model publishes it.
        viewModel().loadPerformance((parentFragment as AdPerformanceFragment).getCampaignId())
        viewModel().result.observeResult(viewLifecycleOwner) { results, isSuccess, _, networkResponse ->
            if (isSuccess) {
                // A success with null results changes nothing, leaving the loading frame as it
                // was.
                results?.run {
                    binding.detailsProgressLoadingFrameLayout.visibility = View.GONE
                    performance?.let { performance ->
                        binding.totalLabel.text =
                            if (performance.section.equals("impressions", true))
                                getString(R.string.campaign_total_views_label)
                            else
                                getString(R.string.campaign_total_engagement_label)
                        binding.totalValue.text = NumberFormatter.format(performance.total ?: 0)
                        bindPerformance(binding, performance.section, performance.data ?: listOf())
                    }
                    // With no audience entries the chip group is left as the previous binding set
                    // it.
                    if (!audience.isNullOrEmpty())
                        bindAudienceChips(
                            binding,
                            performance?.section ?: "",
                            sectionNames,
                            audience ?: listOf()
                        )
                }
            } else {
                binding.detailsProgressLoadingFrameLayout.visibility = View.VISIBLE
                binding.loadingView.root.visibility = View.GONE
                showError(
                    binding, (networkResponse?.errorType.equals(ErrorType.NETWORK_ERROR.name))
                )
            }
        }
    }

    private fun showError(
        binding: CampaignFragmentAdPerformanceResultDetailBinding,
        networkConnectionError: Boolean
    ) {
        binding.errorView.root.visibility = View.VISIBLE
        // The network variant hides the try-again text, so retrying is offered only for other
        // errors.
        if (networkConnectionError) {

            binding.errorView.root.findViewById<ImageView>(R.id.iv_error_loading)
                .setImageResource(R.drawable.campaign_notification_wifi_off)
            binding.errorView.root.findViewById<TextView>(R.id.tv_error_loading)
                .setText(R.string.campaign_error_not_connected_title)
            binding.errorView.root.findViewById<TextView>(R.id.tv_error_description)
                .setText(R.string.campaign_error_not_connected_message)
            binding.errorView.root.findViewById<TextView>(R.id.tv_try_again).visibility = View.GONE
        } else {
            binding.errorView.root.findViewById<ImageView>(R.id.iv_error_loading)
                .setImageResource(R.drawable.campaign_round_alert_error)
            binding.errorView.root.findViewById<TextView>(R.id.tv_error_loading)
                .setText(R.string.campaign_error_saving)
            binding.errorView.root.findViewById<TextView>(R.id.tv_error_description)
                .setText(R.string.campaign_message_trouble_loading)

            binding.errorView.root.findViewById<TextView>(R.id.tv_try_again).visibility =
                View.VISIBLE
        }

        // Retry swaps the error view for the loading view and reloads; success or failure then
        // arrives at the observer set up earlier.
        binding.errorView.root.findViewById<TextView>(R.id.tv_try_again).onClick {
            binding.loadingView.root.visibility = View.VISIBLE
            binding.errorView.root.visibility = View.GONE
            viewModel().loadPerformance((parentFragment as AdPerformanceFragment).getCampaignId())
        }
    }

    private fun bindPerformance(
        binding: CampaignFragmentAdPerformanceResultDetailBinding,
        section: String?,
        performances: List<GoldenGemPerformance>
    ) {
        // Reattached on each success, so the section list shows nothing until the first successful
        // result.
        binding.sectionList.adapter = sectionAdapter
        sectionAdapter.setLabelPrefix(section)
        sectionAdapter.setItems(performances)
    }

    private fun bindAudienceChips(
        binding: CampaignFragmentAdPerformanceResultDetailBinding,
        performanceName: String,
        chipsItems: List<String>,
        audience: List<GoldenGemPerformanceAudience>
    ) {
        //first removeAllViews avoid adding more views below exsisting views
        binding.audienceChipGroup.removeAllViews()
        // With no section names no chips are made, and the audience list keeps its old contents.
        if (chipsItems.isNotEmpty()) {

            //add chips
            for (index in chipsItems.indices) {
                val chip = ChipItemBinding.inflate(
                    LayoutInflater.from(binding.audienceChipGroup.context),
                    binding.audienceChipGroup,
                    false
                )
                // Each chip's id is its index, so a checked id indexes chipsItems directly: the
                // third chip has id 2 and maps to chipsItems[2].
                chip.chip.id = index
                chip.chip.text = chipsItems[index]
                binding.audienceChipGroup.addView(chip.root)
            }

            // set initial check
            val initialCheckId = 0
            // The first chip is checked before this binding's change listener is set, so its
            // audience is bound explicitly right after.
            binding.audienceChipGroup.check(initialCheckId)
            AppLogger.d(
                TAG,
                "chipsItems[initialCheckId] = =" + chipsItems[binding.audienceChipGroup.checkedChipId]
            )
            val selectedAudience =
                audience.firstOrNull { it.section.equals(chipsItems[binding.audienceChipGroup.checkedChipId], true) }
            bindAudience(performanceName, selectedAudience?.data ?: listOf())

            //checkChangeListener
            binding.audienceChipGroup.setOnCheckedChangeListener { group, checkedId ->
                // Responds to chip checked/unchecked
                AppLogger.d(TAG, "chipsItems[checkedId] selcted = =" + chipsItems[checkedId])
                val selectedAudience =
                    audience.firstOrNull { it.section.equals(chipsItems[checkedId], true) }
                bindAudience(performanceName, selectedAudience?.data ?: listOf())
            }
        }
    }

    private fun bindAudience(
        name: String,
        performances: List<GoldenGemPerformance>
    ) {
        audienceAdapter.setLabelPrefix(name)
        audienceAdapter.setItems(performances.toMutableList())
        AppLogger.d(TAG, "setAudienceData performanceName = =" + name)
        AppLogger.d(TAG, "setAudienceData itemCount = =" + audienceAdapter.itemCount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Taken from the class literal, so subclasses log under this base class's name.
         */
        private val TAG = GoldenGemPerformanceFragment::class.java.simpleName
    }
}
