/*
 * Retries a failed campaign load by showing the loading view, hiding the error view, and
 * requesting the campaign by its ID again.
 */
package o

import android.view.View

internal class RetryLoadCallback(
    private val binding: CampaignDetailsBinding,
    private val fragment: CampaignDetailsFragment
) : () -> Unit {
    override operator fun invoke() {
        binding.loadingView.root.visibility = View.VISIBLE
        binding.errorView.root.visibility = View.GONE
        fragment.viewModel.loadCampaign(fragment.args.campaignId)
    }
}
