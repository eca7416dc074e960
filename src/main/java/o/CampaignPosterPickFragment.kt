/*
 * Shows the poster-type choice for the campaign passed in the navigation arguments, and sends that
 * campaign on to the next step with the chosen type set on it. onCreateView builds the screen in a
 * fixed order: gradient titles, click listeners, the edit-mode disable, section type, host
 * notification, then the per-type feature-visibility flags and the "or" labels. Each button click
 * runs withPoster, which writes the new poster type onto the campaign from args. It also clears
 * stale section and tag choices before the campaign is passed to the navigation action.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignPoster

class CampaignPosterPickFragment : Fragment() {

    /**
     * Provides the campaign whose fromEdit, poster and sectionType fields drive this screen, and
     * which withPoster later changes.
     */
    val args: CampaignPosterPickFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is only a local here, and its root is what the fragment returns as its view.
        val binding = FragmentCampaignPosterPickBinding.inflate(inflater, container, false)
        // The gradient needs the measured width, so each title only gets a one-shot layout
        // listener now.
        applyGradient(binding.tvBillboardTitle)
        applyGradient(binding.tvCarouselTitle)
        applyGradient(binding.tvRegularTitle)
        applyGradient(binding.tvOr1)
        applyGradient(binding.tvOr2)

        setClickListeners(binding)
        // This runs before the visibility flags; ALLOW only sets visibility, so a button disabled
        // here stays disabled.
        disableIfNotEditable(binding)

        binding.setSectionType(args.campaign.sectionType)

        notifyHost()

        // If there is no visibility config, or no value for a type, the call is skipped and that
        // button keeps its layout defaults.
        CampaignFeatures.posterVisibility()?.billboard()?.let { setBillboardVisibility(binding, it) }
        CampaignFeatures.posterVisibility()?.carousel()?.let { setCarouselVisibility(binding, it) }
        CampaignFeatures.posterVisibility()?.regular()?.let { setRegularVisibility(binding, it) }
        val billboardVisibility = CampaignFeatures.posterVisibility()?.billboard()
        val carouselVisibility = CampaignFeatures.posterVisibility()?.carousel()
        val regularVisibility = CampaignFeatures.posterVisibility()?.regular()
        // The raw strings are passed on; a null value counts as not hidden, so the nearby "or"
        // label can still show.
        updateOrLabels(binding, billboardVisibility, carouselVisibility, regularVisibility)
        return binding.root
    }

    /**
     * Only an activity implementing CampaignFlowHost is told; any other host is silently skipped.
     */
    private fun notifyHost() {
        (requireActivity() as? CampaignFlowHost)?.onStepShown()
    }

    // When editing, the button of the poster type already chosen is disabled.
    private fun disableIfNotEditable(binding: FragmentCampaignPosterPickBinding) {
        // Only edit mode applies; a poster string that campaignPosterOf maps to no known type
        // changes nothing.
        if (args.campaign.fromEdit) {
            when (campaignPosterOf(args.campaign.poster)) {
                CampaignPoster.BILLBOARD -> {
                    binding.btBillboard.isEnabled = false
                    with(binding.btBillboard) {
                        // The disabled button also gets horizontal margins set from dimen_8.
                        setHorizontalMargins(R.dimen.dimen_8)
                    }
                }

                CampaignPoster.CAROUSEL -> {
                    binding.btCarousel.isEnabled = false
                    with(binding.btCarousel) {
                        setHorizontalMargins(R.dimen.dimen_8)
                    }
                }

                CampaignPoster.REGULAR -> {
                    binding.btRegular.isEnabled = false
                    with(binding.btRegular) {
                        setHorizontalMargins(R.dimen.dimen_8)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Sets both start and end margins to the same dimension, truncated to whole pixels by toInt
     * (e.g. 8.75 becomes 8).
     */
    fun View.setHorizontalMargins(dimen: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).marginStart =
            resources.getDimension(dimen).toInt()
        (layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
            resources.getDimension(dimen).toInt()
    }

    private fun setClickListeners(binding: FragmentCampaignPosterPickBinding) {
        binding.btBillboard.setOnClickAction {
            // The title depends only on edit mode; all three buttons use the same action and
            // differ only in poster type.
            val title = getString(if (args.campaign.fromEdit) R.string.campaign_edit_ad_size_title else R.string.campaign_create_title)
            findNavController().navigate(
                CampaignPosterPickFragmentDirections.actionCampaignPosterPick(
                    withPoster(type = CampaignPoster.BILLBOARD.typeName),
                    title
                )
            )
        }

        binding.btCarousel.setOnClickAction {
            val title = getString(if (args.campaign.fromEdit) R.string.campaign_edit_ad_size_title else R.string.campaign_create_title)
            findNavController().navigate(
                CampaignPosterPickFragmentDirections.actionCampaignPosterPick(
                    withPoster(type = CampaignPoster.CAROUSEL.typeName),
                    title
                )
            )
        }

        binding.btRegular.setOnClickAction {
            val title = getString(if (args.campaign.fromEdit) R.string.campaign_edit_ad_size_title else R.string.campaign_create_title)
            findNavController().navigate(
                CampaignPosterPickFragmentDirections.actionCampaignPosterPick(
                    withPoster(type = CampaignPoster.REGULAR.typeName),
                    title
                )
            )
        }
    }

    // Switching to another poster type clears the sections and tags chosen for the old one.
    private fun withPoster(type: String): Campaign {
        val campaign = args.campaign
        // The old value is saved before it is overwritten, so the check below compares the old
        // type with the new one.
        campaign.previousPoster = campaign.poster
        campaign.poster = type
        // Clears only on a real switch: if no poster was set before, or the same type is picked
        // again, the choices are kept.
        if (!campaign.previousPoster.isNullOrEmpty() && campaign.previousPoster != campaign.poster) {
            campaign.sectionNames = emptyList()
            campaign.targetPostTags = emptyList()
            campaign.sectionIds = emptyList()
        }
        return campaign
    }

    private fun applyGradient(view: TextView) {
        // A lambda with a receiver that only registers the listener on the given view.
        val addGradientListener: TextView.() -> Unit = {
            viewTreeObserver.addOnGlobalLayoutListener(TitleGradientListener(this))
        }
        addGradientListener(view)
    }

    private fun setBillboardVisibility(binding: FragmentCampaignPosterPickBinding, visibilityString: String) {
        // A string that toFeatureVisibility does not recognise (null) leaves the button as it is.
        when (visibilityString.toFeatureVisibility()) {
            FeatureVisibility.HIDDEN, FeatureVisibility.UNAVAILABLE -> {
                binding.btBillboard.visibility = View.GONE
            }

            // Shown but not clickable, with a color-resource foreground drawn over it to mark it
            // as unavailable.
            FeatureVisibility.COMING_SOON, FeatureVisibility.MAINTENANCE -> {
                with(binding.btBillboard) {
                    visibility = View.VISIBLE
                    isEnabled = false
                    foreground = ContextCompat.getDrawable(
                        requireContext(), R.color.campaign_disabled_feature_foreground_on_black
                    )
                }
            }

            FeatureVisibility.ALLOW -> {
                binding.btBillboard.visibility = View.VISIBLE
            }

            null -> {}
        }
    }

    private fun setCarouselVisibility(binding: FragmentCampaignPosterPickBinding, visibilityString: String) {
        when (visibilityString.toFeatureVisibility()) {
            FeatureVisibility.HIDDEN, FeatureVisibility.UNAVAILABLE -> {
                binding.btCarousel.visibility = View.GONE
            }

            FeatureVisibility.COMING_SOON, FeatureVisibility.MAINTENANCE -> {
                with(binding.btCarousel) {
                    visibility = View.VISIBLE
                    isEnabled = false
                    foreground = ContextCompat.getDrawable(
                        requireContext(), R.color.campaign_disabled_feature_foreground_on_black
                    )
                }
            }

            FeatureVisibility.ALLOW -> {
                binding.btCarousel.visibility = View.VISIBLE
            }

            null -> {}
        }
    }

    private fun setRegularVisibility(binding: FragmentCampaignPosterPickBinding, visibilityString: String) {
        when (visibilityString.toFeatureVisibility()) {
            FeatureVisibility.HIDDEN, FeatureVisibility.UNAVAILABLE -> {
                binding.btRegular.visibility = View.GONE
            }

            FeatureVisibility.COMING_SOON, FeatureVisibility.MAINTENANCE -> {
                with(binding.btRegular) {
                    visibility = View.VISIBLE
                    isEnabled = false
                    foreground = ContextCompat.getDrawable(
                        requireContext(),
                        R.color.campaign_disabled_feature_foreground_on_black
                    )
                }
            }

            FeatureVisibility.ALLOW -> {
                binding.btRegular.visibility = View.VISIBLE
            }

            null -> {}
        }
    }

    /**
     * Only HIDDEN and UNAVAILABLE count; COMING_SOON and MAINTENANCE buttons are still on screen,
     * and null is not hidden.
     */
    private fun isHidden(visibility: FeatureVisibility?): Boolean =
        visibility == FeatureVisibility.HIDDEN || visibility == FeatureVisibility.UNAVAILABLE

    // The "or" labels only show between poster options that are not hidden.
    private fun updateOrLabels(
        binding: FragmentCampaignPosterPickBinding,
        billboardVisibility: String?,
        carouselVisibility: String?,
        regularVisibility: String?
    ) {
        val isBillboardHidden = isHidden(billboardVisibility?.toFeatureVisibility())
        val isCarouselHidden = isHidden(carouselVisibility?.toFeatureVisibility())
        val isRegularHidden = isHidden(regularVisibility?.toFeatureVisibility())
        // Example: billboard ALLOW, carousel HIDDEN, regular ALLOW gives tvOr2 GONE and tvOr1
        // VISIBLE.
        binding.tvOr2.visibility =
            if (isCarouselHidden || isRegularHidden) View.GONE else View.VISIBLE
        // tvOr1 stays if billboard shows and at least one of carousel or regular shows.
        binding.tvOr1.visibility =
            if (isBillboardHidden || (isCarouselHidden && isRegularHidden)) View.GONE else View.VISIBLE
    }

    /**
     * Nothing to release here, since the binding was never stored in a field.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
