/*
 * Lets the user choose whether a campaign targets an existing section or their own section, and
 * then moves on to the position step. Both cards show their minimum budget amount. A click sets
 * sectionType on the campaign passed in through the navigation arguments, then passes that same
 * campaign on along with the creation title. A remote config value can hide the own-section card,
 * or show it disabled; the existing-section card is always left shown.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.MinBudget

class CreateSectionTypeFragment : Fragment() {

    /**
     * The campaign being created comes in through these arguments, and the card click handlers
     * change it before passing it on.
     */
    val args: CreateSectionTypeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CreateSectionTypeBinding = DataBindingUtil.inflate(
            inflater, R.layout.campaign_fragment_create_section_type, container, false
        )

        // The format string receives the enum's amount value, so the minimum shown on each card
        // comes from MinBudget rather than from the layout.
        binding.tvExistingMinimum.text = String.format(
            getString(R.string.campaign_create_section_minimum_amount),
            MinBudget.CONTENT_EXISTING_SECTION_REGULAR.amount
        )
        binding.tvOwnMinimum.text = String.format(
            getString(R.string.campaign_create_section_minimum_amount),
            MinBudget.CONTENT_OWN_SECTION_REGULAR.amount
        )

        setCardClickListeners(binding)

        // Apply section type visibility remote config rules
        RemoteConfig.instance.campaignConfig()
            ?.sectionTypeVisibility()
            ?.let { updateCardVisibility(binding, it) }

        configureHost()
        return binding.root
    }

    /**
     * clearNavigation runs before the chrome is hidden, and all of it happens only when the
     * activity implements CampaignHost.
     */
    private fun configureHost() {
        if (requireActivity() is CampaignHost) {
            with(requireActivity() as CampaignHost) {
                clearNavigation()
                setToolbarVisible(false)
                setBottomNavVisible(false)
                setFabVisible(false)
            }
        }
    }

    /**
     * Sets click listeners on the 'Existing Content' and 'Own Content' cards, so
     * when they are clicked, they will navigate to the next fragment.
     */
    fun setCardClickListeners(binding: CreateSectionTypeBinding) {
        // The title is read once when the listeners are set up, and both cards reuse it as the
        // second navigation argument.
        val topLevelTitle = getString(R.string.campaign_create_title)

        binding.cvCardExisting.onClick {
            // Both handlers change the same campaign object from args, so the section type of the
            // last card clicked is the value carried forward.
            val payload = args.campaign
            payload.sectionType = CampaignSectionType.EXISTING_SECTION

            findNavController().navigate(
                CreateSectionTypeFragmentDirections
                    .actionCampaignStartToPosition(payload, topLevelTitle)
            )
        }
        binding.cvCardOwn.onClick {
            val payload = args.campaign
            payload.sectionType = CampaignSectionType.OWN_SECTION

            findNavController().navigate(
                CreateSectionTypeFragmentDirections
                    .actionCampaignStartToPosition(payload, topLevelTitle)
            )
        }
    }

    /**
     * Only the own-section card and the "or" label between the cards depend on the config. Every
     * branch sets visibility, enabled state and foreground together, so the card never keeps a
     * dimming foreground while ALLOW is in effect. When the card is hidden, the "or" label is
     * hidden too, because only one choice is left.
     */
    private fun updateCardVisibility(binding: CreateSectionTypeBinding, visibilityState: String) {
        when (VisibilityParser.parse(visibilityState)) {
            VisibilityState.HIDDEN,
            VisibilityState.UNAVAILABLE -> {
                binding.tvOr.visibility = View.GONE
                binding.cvCardOwn.visibility = View.GONE
                binding.cvCardOwn.isEnabled = false
                binding.cvCardOwn.foreground = null
            }
            VisibilityState.COMING_SOON,
            VisibilityState.MAINTENANCE -> {
                binding.tvOr.visibility = View.VISIBLE
                binding.cvCardOwn.visibility = View.VISIBLE
                binding.cvCardOwn.isEnabled = false
                binding.cvCardOwn.foreground = ContextCompat.getDrawable(
                    requireContext(),
                    R.color.campaign_disabled_feature_foreground
                )
            }
            VisibilityState.ALLOW -> {
                binding.tvOr.visibility = View.VISIBLE
                binding.cvCardOwn.visibility = View.VISIBLE
                binding.cvCardOwn.isEnabled = true
                binding.cvCardOwn.foreground = null
            }
        }
    }
}
