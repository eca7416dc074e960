/*
 * Shows a screen of three campaign role cards (giver, digger, influencer) and decides from remote
 * configuration which of them appear. onCreateView inflates the binding, hides the host activity's
 * toolbar, bottom navigation and FAB, paints each card title with a gold gradient, and attaches
 * the navigation click handlers. Each card's visibility string is then read from the campaign
 * config and mapped onto that card. Last, applyOrLabels reads the same three strings together to
 * choose which "or" separators sit between the visible cards.
 */
package o

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belsarel.campaigns.R

class CampaignGoldFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CampaignGoldBinding.inflate(inflater, container, false)

        configureHost()
        applyGoldGradient(binding.goldGiverTextview)
        applyGoldGradient(binding.goldDiggerTextView)
        applyGoldGradient(binding.goldInfluencerTextView)
        setClickListeners(binding)

        // A missing campaign config or a null state string skips the call, so the card keeps the
        // visibility and enabled state set in the layout.
        RemoteConfig.instance.campaignConfig()?.giverVisibility()?.let { state ->
            applyGiverState(binding, state)
        }

        RemoteConfig.instance.campaignConfig()?.diggerVisibility()?.let { state ->
            applyDiggerState(binding, state)
        }

        RemoteConfig.instance.campaignConfig()?.influencerVisibility()?.let { state ->
            applyInfluencerState(binding, state)
        }

        // The separators are handled after all three cards because each one depends on a pair of
        // states rather than on a single card.
        applyOrLabels(
            binding,
            RemoteConfig.instance.campaignConfig()?.giverVisibility(),
            RemoteConfig.instance.campaignConfig()?.diggerVisibility(),
            RemoteConfig.instance.campaignConfig()?.influencerVisibility()
        )

        return binding.root
    }

    /**
     * The host chrome is hidden only when the activity implements CampaignHost; under any other
     * activity this does nothing.
     */
    private fun configureHost() {
        if (requireActivity() is CampaignHost) {
            val campaignHost = requireActivity() as CampaignHost
            campaignHost.setToolbarVisible(false)
            campaignHost.setBottomNavVisible(false)
            campaignHost.setFabVisible(false)
        }
    }

    /**
     * Sets click listeners on the 'digger', 'giver', and 'influencer' buttons.
     */
    fun setClickListeners(binding: CampaignGoldBinding) {
        // When digger button is clicked, it should navigate to the campaign tutorial
        binding.goldDiggerConstraintLayout.onClick {
            findNavController().navigate(
                CampaignGoldFragmentDirections.actionOpenTutorial()
            )
        }

        // When the giver button is clicked, user navigates to the campaign list
        binding.goldGiverConstraintLayout.onClick {
            // Navigate to the CampaignList screen
            findNavController().navigate(
                CampaignGoldFragmentDirections.actionOpenCampaignsList()
            )
        }

        binding.goldInfluencerConstraintLayout.onClick {
            CampaignHelp.instance.show(requireContext())
        }
    }

    /**
     * Fills the text of [textView] with a vertical golden gradient spanning the
     * height of the select type button.
     */
    fun applyGoldGradient(textView: TextView) {
        // The gradient runs top to bottom over the button height, so text taller than that repeats
        // the bands instead of stretching them.
        val starHeight = getResources().getDimension(
            R.dimen.campaign_select_type_button_height
        )

        // LinearGradient needs the color array from resources to hold exactly as many entries as
        // the five stop positions, or the constructor throws.
        val goldenGradient = LinearGradient(
            0F, 0F, 0F, starHeight,
            resources.getIntArray(R.array.campaign_golden_gradient_colors),
            floatArrayOf(0F, 0.19F, 0.53F, 0.8F, 1F), Shader.TileMode.REPEAT
        )

        textView.paint.setShader(goldenGradient)
    }

    /**
     * HIDDEN and UNAVAILABLE remove the card from layout; COMING_SOON and MAINTENANCE keep it
     * visible but disabled under a dimming foreground; ALLOW only makes it visible. The digger and
     * influencer methods below apply the same mapping to their own cards.
     */
    private fun applyGiverState(binding: CampaignGoldBinding, state: String) {
        when (VisibilityParser.parse(state)) {
            VisibilityState.HIDDEN,
            VisibilityState.UNAVAILABLE -> {
                binding.goldGiverConstraintLayout.visibility = View.GONE
            }
            VisibilityState.COMING_SOON,
            VisibilityState.MAINTENANCE -> {
                binding.goldGiverConstraintLayout.visibility = View.VISIBLE
                binding.goldGiverConstraintLayout.isEnabled = false
                binding.goldGiverConstraintLayout.foreground = ContextCompat.getDrawable(
                    requireContext(),
                    R.color.campaign_disabled_feature_foreground_on_black
                )
            }
            VisibilityState.ALLOW -> {
                binding.goldGiverConstraintLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun applyDiggerState(binding: CampaignGoldBinding, state: String) {
        when (VisibilityParser.parse(state)) {
            VisibilityState.HIDDEN,
            VisibilityState.UNAVAILABLE -> {
                binding.goldDiggerConstraintLayout.visibility = View.GONE
            }
            VisibilityState.COMING_SOON,
            VisibilityState.MAINTENANCE -> {
                binding.goldDiggerConstraintLayout.visibility = View.VISIBLE
                binding.goldDiggerConstraintLayout.isEnabled = false
                binding.goldDiggerConstraintLayout.foreground = ContextCompat.getDrawable(
                    requireContext(),
                    R.color.campaign_disabled_feature_foreground_on_black
                )
            }
            VisibilityState.ALLOW -> {
                binding.goldDiggerConstraintLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun applyInfluencerState(binding: CampaignGoldBinding, state: String) {
        when (VisibilityParser.parse(state)) {
            VisibilityState.HIDDEN,
            VisibilityState.UNAVAILABLE -> {
                binding.goldInfluencerConstraintLayout.visibility = View.GONE
            }
            VisibilityState.COMING_SOON,
            VisibilityState.MAINTENANCE -> {
                binding.goldInfluencerConstraintLayout.visibility = View.VISIBLE
                binding.goldInfluencerConstraintLayout.isEnabled = false
                binding.goldInfluencerConstraintLayout.foreground = ContextCompat.getDrawable(
                    requireContext(),
                    R.color.campaign_disabled_feature_foreground_on_black
                )
            }
            VisibilityState.ALLOW -> {
                binding.goldInfluencerConstraintLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null state counts as not hidden, which matches the card being left as it is when its
     * config value is missing.
     */
    private fun isHidden(state: String?): Boolean =
        state?.let {
            when (VisibilityParser.parse(it)) {
                VisibilityState.HIDDEN,
                VisibilityState.UNAVAILABLE -> true
                else -> false
            }
        } ?: false

    private fun applyOrLabels(
        binding: CampaignGoldBinding,
        giverState: String?,
        diggerState: String?,
        influencerState: String?
    ) {
        val giverHidden = isHidden(giverState)
        val diggerHidden = isHidden(diggerState)
        val influencerHidden = isHidden(influencerState)

        // The second "or" sits between the digger and influencer cards, so it is shown only when
        // both of them remain.
        binding.or2TextView.visibility =
            if (!diggerHidden && !influencerHidden) View.VISIBLE
            else View.GONE

        // The first "or" follows the giver card and needs the giver plus at least one card after
        // it. With the giver ALLOW, digger HIDDEN and influencer MAINTENANCE, this label stays
        // visible and or2TextView is gone.
        binding.orTextView.visibility =
            if (!giverHidden && (!diggerHidden || !influencerHidden)) View.VISIBLE
            else View.GONE
    }
}
