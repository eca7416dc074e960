/*
 * Handles the result of loading a campaign for the details screen. It always hides the loading
 * overlay and refresh spinner first. Then it either shows the campaign and binds views, or shows
 * the error view, marking network failures separately.
 */
package o

import android.view.View
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.commons.repository.network.error.ErrorResponse
import com.belsarel.commons.repository.network.error.ErrorType

internal class LoadCampaignCallback(
    private val binding: CampaignDetailsBinding,
    private val fragment: CampaignDetailsFragment
) : (Campaign?, Boolean, String?, ErrorResponse?) -> Unit {
    override operator fun invoke(
        campaign: Campaign?,
        success: Boolean,
        message: String?,
        errorResponse: ErrorResponse?
    ) {
        LoadingOverlay.hide()
        binding.swipeRefresh.isRefreshing = false
        if (success) {
            // A success with a null campaign leaves the screen unchanged apart from the cleared
            // spinners.
            campaign?.let {
                binding.detailsProgressLoadingFrameLayout.visibility = View.GONE
                fragment.showDetails(it)
                fragment.viewModel.setCampaign(it)
                fragment.bindViews(binding)
            }
        } else {
            binding.detailsProgressLoadingFrameLayout.visibility = View.VISIBLE
            binding.loadingView.root.visibility = View.GONE
            fragment.showErrorView(
                binding = binding,
                isNetworkError = errorResponse?.errorType == ErrorType.NETWORK_ERROR.name
            )
        }
    }

}
